package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.databinding.DataBindingComponent;

import app.adjust.IdRes;

public final class StaticWebBinding extends StaticWebBaseBinding {

    public static final SparseIntArray viewIndexMap;
    public long dirtyFlags;

    static {
        // Only two ids, in slots 1 and 2. The slot numbers must stay unique within this map.
        viewIndexMap = new SparseIntArray();
        viewIndexMap.put(IdRes.StaticWebView, 1);
        viewIndexMap.put(IdRes.StaticClose, 2);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }

    }

    /**
     * Reads the flags under the lock, so an invalidateAll from another thread is seen.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0L) {
                return false;
            }
        }

        return true;
    }

    /**
     * Sets the dirty bit under the lock, then schedules the rebind after releasing it.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }

        this.requestRebind();
    }

    public StaticWebBinding(DataBindingComponent bindingComponent, View root, ImageButton closeButton, FrameLayout container, WebView webView) {
        super(bindingComponent, root, closeButton, container, webView);
    }
}
