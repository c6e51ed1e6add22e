// Stand-in for the DragCloseHelper library (com.dragclosehelper.library): only its listener interface, which the
// app's own utils.DragCloseHelper2 reports to; the drag-to-close work is done there.
package com.dragclosehelper.library;

public class DragCloseHelper {
    private DragCloseHelper() {
    }

    public interface DragCloseListener {
        /** Whether the drag must not start now. */
        boolean intercept();

        void dragStart();

        void dragging(float percent);

        void dragCancel();

        /** isShareElementMode: the close should run the shared-element return. */
        void dragClose(boolean isShareElementMode);
    }
}
