/*
 * Runnable whose kind selects one of five jobs on a single payload: completing a completer with
 * null, loading emoji metadata from a fetched font, passing a Future to Dispatcher.a, passing a
 * BillingWrapper to BillingWrapper.d, or retrying a camera open. The font branch fetches a font,
 * builds a Typeface and memory-maps the file, then builds metadata from both. It reports success
 * or any failure to the loader's callback under the loader's lock. In both outcomes it calls
 * loader.b afterwards.
 */
package app.camera;

import android.graphics.Typeface;

import app.cache.AppCache;
import app.check.Checks;
import app.device.CameraUnit;
import app.font.FontResult;
import app.future.FutureBridge;
import app.trace.TraceHelper;
import app.typeface.FontFileUtil;
import app.typeface.TypefaceHelper;

import com.revenuecat.purchases.common.Dispatcher;
import com.revenuecat.purchases.google.BillingWrapper;

import java.nio.MappedByteBuffer;
import java.util.concurrent.Future;

public final class MultiTaskRunnable2 implements Runnable {
    public final Object payload;
    public final int kind;

    public MultiTaskRunnable2(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final void run() {
        boolean fallback = false;
        switch (kind) {
            case 0:
                ((FutureBridge.Completion) payload).set(null); // set the completer’s result
                return;
            case 1:
                final androidx.emoji2.text.l_2.b_2 loader = (androidx.emoji2.text.l_2.b_2) payload;
                // If the callback h is already null, nothing is loaded. The check holds loader.d,
                // the lock that guards every access to h here.
                synchronized (loader.d) {
                    if (loader.h == null) {
                        return;
                    }
                }
                try {
                    FontResult fetch = loader.d();
                    int resultCode = fetch.resultCode;
                    if (resultCode == 2) {
                        synchronized (loader.d) {
                        }
                    }
                    // Any non-zero code is thrown and ends up in the failure path below.
                    if (resultCode != 0) {
                        throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
                    }
                    androidx.emoji2.text.m_2 metadata;
                    int traceState = TraceHelper.flag;
                    try {
                        // The outer section covers building the typeface and mapping the file; the
                        // nested section covers only metadata creation. Each finally ends its own
                        // section, so begin and end stay paired even when a step throws.
                        TraceHelper.Section.begin("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                        Typeface typeface = TypefaceHelper.IMPL.create(loader.a, new FontResult[]{fetch}, 0);
                        MappedByteBuffer buffer = FontFileUtil.mapFile(fetch.uri, loader.a);
                        // A null from either step becomes an exception, so the callback gets a
                        // failure rather than metadata built from a missing file.
                        if (buffer == null || typeface == null) {
                            throw new RuntimeException("Unable to open file.");
                        }
                        try {
                            TraceHelper.Section.begin("EmojiCompat.MetadataRepo.create");
                            metadata = new androidx.emoji2.text.m_2(typeface, AppCache.read(buffer));
                        } finally {
                            TraceHelper.Section.end();
                        }
                    } finally {
                        TraceHelper.Section.end();
                    }
                    // The callback is read again under the lock, so one cleared while the font was
                    // loading is not called and the metadata is dropped.
                    synchronized (loader.d) {
                        androidx.emoji2.text.f_2.g_2 callback = loader.h;
                        if (callback != null) {
                            callback.b(metadata);
                        }
                    }
                    // loader.b runs outside the lock, after success here and after failure below.
                    loader.b();
                    return;
                } catch (Throwable throwable) {
                    synchronized (loader.d) {
                        androidx.emoji2.text.f_2.g_2 callback = loader.h;
                        if (callback != null) {
                            callback.a(throwable);
                        }
                    }
                    loader.b();
                    return;
                }
            case 2:
                Dispatcher.a((Future) payload);
                return;
            case 3:
                BillingWrapper.d((BillingWrapper) payload);
                return;
            default:
                // Every kind outside 0 to 3 ends here, with a reopen task from a camera unit's
                // state listener as payload.
                CameraUnit.StateListener.ReopenTask reopenTask = (CameraUnit.StateListener.ReopenTask) payload;

                // A cancelled task returns at once, so a reopen that was scheduled and then
                // cancelled never reaches tryOpen.
                if (reopenTask.cancelled){
                    return;
                }

                // ensure receives true only while the owning unit's state is REOPENING; fallback
                // stays false throughout.
                Checks.ensure(null, reopenTask.this$1.this$0.state == CameraUnit.State.REOPENING ? true : fallback);
                reopenTask.this$1.this$0.tryOpen(true);
        }
    }
}
