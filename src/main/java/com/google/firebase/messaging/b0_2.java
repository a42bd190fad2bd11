/*
 * Groups unrelated helpers over two shared Object fields, b and c, whose meaning depends on the
 * constructor used. calculateOverlays reads them as the mutation store and the overlay store, so
 * it works only on an instance made by the five-argument constructor.
 */
package com.google.firebase.messaging;

/**
 * Several roles share this class: the emoji metadata repository, the overlay calculator (kind 8), the native-library loader's log and the connectivity monitor (b the Context, c the ConnectivityManager).
 */
public final class b0_2 {
    /** Connectivity monitor: the Context its NetworkReceiver is registered on. */
    public Object b;
    /** Connectivity monitor: the ConnectivityManager its NetworkListener is registered on. */
    public Object c;

    /** The native-library loader's log. */
    public b0_2() {
    }

    /** Kind 8, overlay calculator: b the user's mutation store (a b_2), c the user's OverlayStore. */
    public b0_2(Object documentReader, Object mutationStore, Object overlayStore, Object indexStore, int kind) {
        this.b = mutationStore;
        this.c = overlayStore;
    }

    /**
     * Overlay calculator: applies the user's pending batches, in batch order, to each document
     * (path to JSON text, null if absent) and saves one overlay per changed document, tagged with
     * the largest batch id that touched it.
     */
    public void calculateOverlays(java.util.Map<String, String> documents) {
        // Every batch is read once and reused for each document.
        java.util.ArrayList<model.BatchRecord> batches = ((androidx.recyclerview.widget.b_2) b).allMutationBatches();
        for (java.util.Map.Entry<String, String> document : documents.entrySet()) {
            String state = document.getValue();
            // −1 marks a document that no batch touched; such a document gets no overlay.
            int largestBatchId = -1;
            for (model.BatchRecord batch : batches) {
                if (batch.touches(document.getKey())) {
                    // Batches are applied in list order, each to the state the previous one left;
                    // state starts null for an absent document. Example: batches 2 and 5 touch A,
                    // so A gets one overlay built from both, tagged 5.
                    state = batch.applyTo(document.getKey(), state);
                    largestBatchId = batch.batchId;
                }
            }
            if (largestBatchId != -1) {
                ((local.OverlayStore) c).save(document.getKey(), largestBatchId, state);
            }
        }
    }

    /** Emoji metadata repository: b the font's Typeface, c its emoji metadata (a ByteBuffer). */
    public b0_2(android.graphics.Typeface typeface, java.nio.ByteBuffer emojiMetadata) {
        this.b = typeface;
        this.c = emojiMetadata;
    }

    /** Native-library loader's log: writes one formatted line. */
    public void log(String format, Object... args) {
        // Locale.US keeps the numbers in the line formatted the same way on every device.
        android.util.Log.d("LibraryLoader", String.format(java.util.Locale.US, format, args));
    }

}
