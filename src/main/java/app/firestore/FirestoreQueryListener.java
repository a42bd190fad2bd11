/*
 * Listens for snapshot changes on a document reference or a collection query and passes each event
 * to an event sink. The constructor's type picks the branch. In either branch a() builds listen
 * options from metadataChanges and listenSource, attaches a SnapshotEventSender on the default
 * callback executor and keeps the returned registration. Both branches of onCancel() do the same
 * thing: they remove that registration and clear the field. source, listenSource and
 * metadataChanges must be set between construction and a().
 */
package app.firestore;

import androidx.annotation.NonNull;

import d9.QueryListenerRegistration;
import d9.ListenerRegistration;
import d9.DocumentReference;
import d9.ServerTimestampBehavior;
import d9.CollectionQuery;

import j9.EnumNullChecks;

import kb.g_2;
import kb.h;

/**
 * source, listenSource and metadataChanges must be set before a() runs. Type 0 treats source as
 * DocumentReference, and any other type treats it as CollectionQuery.
 */
public final class FirestoreQueryListener implements h {
    public Object source;
    public ListenerRegistration registration;
    public ServerTimestampBehavior listenOptions;
    /**
     * After the null check it is copied unchanged into options.source.
     */
    public int listenSource;
    /**
     * Only the value 2 turns on document and query metadata changes. For example, 1 leaves both
     * flags false.
     */
    public int metadataChanges;
    /**
     * Fixed at construction. 0 selects the DocumentReference branch and any other value, such as 1
     * or -1, selects CollectionQuery.
     */
    public final int type;

    public FirestoreQueryListener(final int type) {
        this.type = type;
    }

    @Override
    public final void a(@NonNull final g_2 eventSink) {
        switch (this.type) {
            case 0: {
                final q5.o_2 executor = n9.CallbackExecutors.defaultCallbackExecutor;
                final int metadataChanges = this.metadataChanges;
                EnumNullChecks.checkEnumNotNull(metadataChanges, "metadataChanges must not be null.");
                final int listenSource = this.listenSource;
                EnumNullChecks.checkEnumNotNull(listenSource, "listen source must not be null.");
                // A source that is not a DocumentReference throws ClassCastException here, before
                // any listener is added.
                final DocumentReference query = (DocumentReference) this.source;
                // The tag 2 here pairs with the DocumentReference source, while the CollectionQuery branch passes 3.
                final d9.SnapshotEventSender listener = new d9.SnapshotEventSender(this, 2, eventSink);
                final g9.ListenOptions options = new g9.ListenOptions();
                // Both flags are true only for metadataChanges 2. Every other value leaves them
                // false, and waitForSyncWhenOnline is always false.
                options.includeDocumentMetadataChanges = metadataChanges == 2;
                options.includeQueryMetadataChanges = metadataChanges == 2;
                options.waitForSyncWhenOnline = false;
                options.source = listenSource;
                // Kept so onCancel can remove it. It must be a QueryListenerRegistration, or the cast there throws
                // ClassCastException.
                this.registration = query.addSnapshotListener(executor, options, listener);
                break;
            }
            default: {
                final q5.o_2 executor = n9.CallbackExecutors.defaultCallbackExecutor;
                final int metadataChanges = this.metadataChanges;
                EnumNullChecks.checkEnumNotNull(metadataChanges, "metadataChanges must not be null.");
                final int listenSource = this.listenSource;
                EnumNullChecks.checkEnumNotNull(listenSource, "listen source must not be null.");
                // A source that is not a CollectionQuery throws ClassCastException here, before
                // any listener is added.
                final CollectionQuery query = (CollectionQuery) this.source;
                final d9.SnapshotEventSender listener = new d9.SnapshotEventSender(this, 3, eventSink);
                final g9.ListenOptions options = new g9.ListenOptions();
                options.includeDocumentMetadataChanges = metadataChanges == 2;
                options.includeQueryMetadataChanges = metadataChanges == 2;
                options.waitForSyncWhenOnline = false;
                options.source = listenSource;
                // Replaces any earlier registration without removing it, so onCancel() removes
                // only this one.
                this.registration = query.addSnapshotListener(executor, options, listener);
                break;
            }
        }
    }

    @Override
    public final void onCancel() {
        switch (this.type) {
            case 0: {
                // Casting null succeeds, so the null check below handles a cancel before a() or a
                // repeated cancel.
                final QueryListenerRegistration listenerRegistration = (QueryListenerRegistration) this.registration;
                if (listenerRegistration != null) {
                    listenerRegistration.remove();
                    // Cleared so that a repeated onCancel() does nothing.
                    this.registration = null;
                }
                break;
            }
            default: {
                final QueryListenerRegistration listenerRegistration = (QueryListenerRegistration) this.registration;
                if (listenerRegistration != null) {
                    listenerRegistration.remove();
                    this.registration = null;
                }
                break;
            }
        }
    }
}
