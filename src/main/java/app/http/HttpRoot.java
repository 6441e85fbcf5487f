/*
 * Holds no state or behaviour; its only member is an empty public constructor.
 */
package app.http;

public class HttpRoot {

    public HttpRoot() {
    }
}
