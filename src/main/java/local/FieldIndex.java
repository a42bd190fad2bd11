/*
 * Names a collection group and its indexed fields, with value equality over both.
 */
package local;

import java.util.List;

/** A configured index: the fields indexed on the documents of one collection group. */
public final class FieldIndex {
    public final String collectionGroup;
    public final List<String> fields;

    public FieldIndex(String collectionGroup, List<String> fields) {
        this.collectionGroup = collectionGroup;
        this.fields = fields;
    }

    @Override
    public boolean equals(Object other) {
        // Field order matters: [a, b] and [b, a] differ, since List.equals compares in order.
        return other instanceof FieldIndex && collectionGroup.equals(((FieldIndex) other).collectionGroup)
                && fields.equals(((FieldIndex) other).fields);
    }

    @Override
    public int hashCode() {
        // Built from the same two parts as equals, so equal indexes hash alike as set members or
        // map keys.
        return collectionGroup.hashCode() * 31 + fields.hashCode();
    }
}
