/*
 * Immutable value object pairing a library name with a version string. The constructor rejects
 * nulls, and equals and hashCode both depend on the two fields together.
 */
package e.f.b.p;

import common.text.StringBuilders;

public final class SimpleLibraryVersion extends LibraryVersion {
    public final String libraryName;
    public final String version;

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else {
            // The type check accepts any LibraryVersion, but the comparison needs the fields of a
            // SimpleLibraryVersion.
            if (other instanceof LibraryVersion) {
                SimpleLibraryVersion that = (SimpleLibraryVersion) other;
                if (libraryName.equals(that.libraryName) && version.equals(that.version)) {
                    return true;
                }
            }

            return false;
        }
    }

    /**
     * Each null argument throws a NullPointerException naming the field, so both fields are always
     * non-null afterwards.
     */
    public SimpleLibraryVersion(String libraryName, String version) {
        if (libraryName == null) {
            throw new NullPointerException("Null libraryName");
        } else {
            this.libraryName = libraryName;
            if (version == null) {
                throw new NullPointerException("Null version");
            } else {
                this.version = version;
            }
        }
    }

    @Override
    public int hashCode() {
        // The name's hash is mixed with the constant and then combined with the version's hash.
        // Objects that are equal therefore always produce the same value.
        return (libraryName.hashCode() ^ 1000003) * 1000003 ^ version.hashCode();
    }

    @Override
    public String toString() {
        // The text is built from a label, the name, a separator and then the version.
        StringBuilder builder = StringBuilders.create("LibraryVersion{libraryName=");
        builder.append(libraryName);
        builder.append(", version=");
        return StringBuilders.appendToString(builder, version, "}");
    }
}
