package e.f.b.p;

import common.text.StringBuilders;

/**
 * Value type pairing a library name with its version.
 */
public final class a_2 extends e_2 {
    public final String a;
    public final String b;

    @Override
    public boolean equals(Object other) {
        boolean result = true;
        if (other == this) {
            return true;
        } else {
            if (other instanceof e_2) {
                e_2 version = (e_2) other;
                if (a.equals(((a_2) version).a) && b.equals(((a_2) version).b)) {
                    return true;
                }
            }

            result = false;
            return result;
        }
    }

    public a_2(String libraryName, String version) {
        // Either null argument throws, so equals, hashCode and toString can dereference both
        // fields freely.
        if (libraryName == null) {
            throw new NullPointerException("Null libraryName");
        } else {
            a = libraryName;
            if (version == null) {
                throw new NullPointerException("Null version");
            } else {
                b = version;
            }
        }
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals, so equal instances hash alike. Overflow in the
        // multiply is harmless wraparound.
        return (a.hashCode() ^ 1000003) * 1000003 ^ b.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder builder = StringBuilders.create("LibraryVersion{libraryName=");
        builder.append(a);
        builder.append(", version=");
        return StringBuilders.appendToString(builder, b, "}");
    }
}
