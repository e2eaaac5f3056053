/*
 * Multi-purpose holder whose kind decides what its two fields mean. Kind 8 pairs a WorkManager
 * database with an insert adapter to read and write Preference rows. Kind 4 keeps a lock-guarded
 * map of lists keyed by three classes. Kind 6 and the other callback kinds receive results through
 * c and failures through l. Kind 6 forwards them to a remote client. The rest record the outcome
 * through an fA owner's h and start whatever item h.a() yields next. Only the methods that match
 * the constructor's kind may be called.
 */
package app.camera;

import android.database.Cursor;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;

import androidx.work.impl.WorkDatabase_Impl;

import app.adconfig.AdConfig;
import app.adconfig.AdErrorInfo;
import app.adjust.ActivityComponentImpl;
import app.adjust.ActivityRetainedComponentImpl;
import app.adjust.AppComponent;
import app.adlog.AdFailure;
import app.adlog.AdLog;
import app.collection.CompactMap;
import app.prefs.Preference;
import app.prefs.PreferenceInsertAdapter;
import app.registry.ClassTripleKey;
import app.storage.PreparedQuery;

import com.google.android.gms.internal.ads.GF;
import com.google.android.gms.internal.ads.GM;
import com.google.android.gms.internal.ads.bb;
import com.google.android.gms.internal.ads.dG;
import com.google.android.gms.internal.ads.di;
import com.google.android.gms.internal.ads.f8_2;
import com.google.android.gms.internal.ads.fA;
import com.google.android.gms.internal.ads.ji;
import com.google.android.gms.internal.ads.vA;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** Shared task and callback holder; {@code kind} selects what it does with its two values. */
public final class DispatchTask implements GM {
    /**
     * Set once by each constructor; c and l branch on it.
     */
    public final int kind;

    /**
     * These fields hold the database for kind 8, an AtomicReference for kind 4, or a client or GF
     * item for the callbacks. The int-only constructor leaves both null for any kind but 4.
     */
    public Object first;
    public Object second;

    /**
     * Kind 8 setup: queryLongValue and insertRecord depend on first being the database and second
     * an insert adapter built on it.
     */
    public DispatchTask(WorkDatabase_Impl db) {
        this.kind = 8;
        this.second = new PreferenceInsertAdapter(db);
        this.first = db;
    }

    /**
     * Only the app and activity components are stored; the retained component argument is not
     * kept.
     */
    public DispatchTask(AppComponent appComponent, ActivityRetainedComponentImpl activityRetainedComponentImpl, ActivityComponentImpl activityComponentImpl) {
        this.kind = 3;
        this.first = appComponent;
        this.second = activityComponentImpl;
    }

    public Long queryLongValue(String key) {
        // The statement has one bind slot, filled with the key below.
        PreparedQuery acquire = PreparedQuery.acquire(1, "SELECT long_value FROM Preference where `key`=?");
        acquire.bindString(1, key);
        WorkDatabase_Impl workDatabase_Impl = (WorkDatabase_Impl) this.first;
        workDatabase_Impl.assertNotMainThread();
        Cursor query = workDatabase_Impl.query(acquire);
        try {
            Long value = null;
            // Null comes back both when no row has the key and when its long_value is NULL. A key
            // never written gives null, not 0.
            if (query.moveToFirst()) {
                if (!query.isNull(0)) {
                    value = Long.valueOf(query.getLong(0));
                }
            }
            return value;
        } finally {
            query.close();
            acquire.release();
        }
    }

    public void insertRecord(Preference preference) {
        WorkDatabase_Impl workDatabase_Impl = (WorkDatabase_Impl) this.first;
        workDatabase_Impl.assertNotMainThread();
        // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
        // insert back.
        workDatabase_Impl.beginTransaction();
        try {
            ((PreferenceInsertAdapter) this.second).insert(preference);
            workDatabase_Impl.setTransactionSuccessful();
        } finally {
            workDatabase_Impl.endTransaction();
        }
    }

    public DispatchTask(Object firstValue, int kind, Object secondValue) {
        this.kind = kind;
        this.first = firstValue;
        this.second = secondValue;
    }

    /**
     * Only kind 4 allocates here: an AtomicReference in first and the CompactMap that
     * putCachedList fills in second.
     */
    public DispatchTask(int kind) {
        this.kind = kind;
        switch (kind) {
            case 4:
                this.first = new AtomicReference<>();
                this.second = new CompactMap<>();
                return;
            default:
                return;
        }
    }

    public void putCachedList(Class type1, Class type2, Class type3, List list) {
        // Locking the map itself keeps concurrent puts from interleaving. Calling this on any kind
        // but 4 fails on the cast or on a null second.
        synchronized (((CompactMap) this.second)) {
            ((CompactMap) this.second).put(new ClassTripleKey(type1, type2, type3), list);
        }
    }

    /**
     * The argument order differs from the fields: secondValue comes before firstValue.
     */
    public DispatchTask(int kind, Object secondValue, Object firstValue, boolean flag) {
        this.kind = kind;
        this.first = firstValue;
        this.second = secondValue;
    }

    @Override
    public void c(Object value) {
        int kind = this.kind;
        switch (kind) {
            // Kind 6 success: an AdConfig flag picks o4, which also takes second, or X with the
            // descriptor alone.
            case 6:
                ParcelFileDescriptor parcelFileDescriptor = (ParcelFileDescriptor) value;
                boolean useCallback = ((Boolean) AdConfig.INSTANCE.flags.get(bb.S1)).booleanValue();
                di client = (di) this.first;
                try {
                    if (useCallback) {
                        client.o4(parcelFileDescriptor, (ji) this.second);
                    } else {
                        client.X(parcelFileDescriptor);
                    }
                    return;
                } catch (RemoteException e) {
                    AdLog.error("Service can't call client", e);
                    return;
                }
            default:
                // For the other kinds, first is this callback's GF item and second its fA owner.
                // Under the owner's lock the result goes through h.c, and the item h.a() returns,
                // if any, is passed to owner.b.
                vA result = (vA) value;
                fA owner = (fA) this.second;
                synchronized (owner) {
                    owner.h.c(result, (GF) this.first);
                    GF next = ((fA) this.second).h.a();
                    if (next != null) {
                        ((fA) this.second).b(next);
                    }
                }
                return;
        }
    }

    @Override
    public void l(Throwable error) {
        switch (this.kind) {
            // Kind 6 failure: the AdFailure message is the exception's own unless f8_2.g returns
            // true for it, in which case the AdErrorInfo message is used. The code always comes
            // from AdErrorInfo.
            case 6:
                try {
                    di client = (di) this.first;
                    AdErrorInfo errorInfo = dG.a(error);
                    client.e0(new AdFailure(f8_2.g(error.getMessage()) ? errorInfo.message : error.getMessage(), errorInfo.code));
                    break;
                } catch (RemoteException e) {
                    AdLog.error("Service can't call client", e);
                    break;
                }
            default:
                // Under the owner's lock, first's failure is recorded through h.b. Then at most
                // one next item goes to owner.b. When first's v0 is set, every item h.a() yields
                // is passed on until it returns null.
                synchronized (((fA) this.second)) {
                    fA owner = (fA) this.second;
                    owner.h.b((GF) this.first);
                    GF next = owner.h.a();
                    if (!((GF) this.first).v0) {
                        if (next != null) {
                            owner.b(next);
                            break;
                        }
                    } else {
                        while (next != null) {
                            owner.b(next);
                            next = owner.h.a();
                        }
                    }
                }
                break;
        }
    }
}
