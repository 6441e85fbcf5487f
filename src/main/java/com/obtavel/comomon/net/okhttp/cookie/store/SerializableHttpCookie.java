/*
 * Lets an OkHttp Cookie pass through Java serialization. Both cookie fields are transient, so
 * writeObject writes the cookie's parts by hand. readObject reads them back in the same order and
 * builds a new Cookie into clientCookie. getCookie prefers that rebuilt cookie, so a deserialized
 * wrapper returns the restored one, and a freshly constructed wrapper returns its original.
 */
package com.obtavel.comomon.net.okhttp.cookie.store;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import okhttp3.Cookie;

public class SerializableHttpCookie implements Serializable {

	/**
	 * Fixed, so bytes written by this class stay readable while this value is unchanged.
	 */
	public static final long serialVersionUID = 6374381323722046732L;

	public transient final Cookie cookie;
	public transient Cookie clientCookie;

	public SerializableHttpCookie(Cookie cookie) {
		this.cookie = cookie;
	}

	public Cookie getCookie() {
		Cookie bestCookie = cookie;
		if (clientCookie != null) {
			bestCookie = clientCookie;
		}
		return bestCookie;
	}

	/**
	 * Reads from cookie, not getCookie(), so cookie must be non-null; after readObject it is null,
	 * being final and transient.
	 */
	private void writeObject(ObjectOutputStream out) throws IOException {
		out.writeObject(cookie.name());
		out.writeObject(cookie.value());
		out.writeLong(cookie.expiresAt());
		out.writeObject(cookie.domain());
		out.writeObject(cookie.path());
		out.writeBoolean(cookie.secure());
		out.writeBoolean(cookie.httpOnly());
		out.writeBoolean(cookie.hostOnly());
		out.writeBoolean(cookie.persistent());
	}

	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		String name = (String) in.readObject();
		String value = (String) in.readObject();
		long expiresAt = in.readLong();
		String domain = (String) in.readObject();
		String path = (String) in.readObject();
		boolean secure = in.readBoolean();
		boolean httpOnly = in.readBoolean();
		boolean hostOnly = in.readBoolean();
		// persistent
		in.readBoolean();

		Cookie.Builder builder = new Cookie.Builder();
		builder = builder.name(name);
		builder = builder.value(value);
		builder = builder.expiresAt(expiresAt);
		// Host-only cookies are rebuilt with hostOnlyDomain, so they keep matching only their
		// exact host.
		builder = hostOnly ? builder.hostOnlyDomain(domain) : builder.domain(domain);
		builder = builder.path(path);
		builder = secure ? builder.secure() : builder;
		builder = httpOnly ? builder.httpOnly() : builder;
		clientCookie = builder.build();
	}

}
