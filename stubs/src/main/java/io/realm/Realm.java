// Stand-in for Realm's io.realm.Realm (realm-android-library, whose native core can't load on the JVM): a handle on the
// in-memory store (RealmStore) of one configuration's file. It saves objects by primary key, finds, counts and deletes
// them, and runs write transactions that roll back when they throw.
package io.realm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.Closeable;

public class Realm implements Closeable {
    private static Context applicationContext;
    private static RealmConfiguration defaultConfiguration;

    final RealmStore store;
    private final RealmConfiguration configuration;
    private boolean closed;
    private boolean inTransaction;

    /** The work of one write transaction, run by executeTransaction with the Realm it writes to. */
    public interface Transaction {
        void execute(Realm realm);

        /** Told, on the caller's looper, that an async transaction was committed. */
        interface OnSuccess {
            void onSuccess();
        }

        /** Told, on the caller's looper, what an async transaction threw (it was rolled back). */
        interface OnError {
            void onError(Throwable error);
        }
    }

    private Realm(RealmConfiguration configuration) {
        this.configuration = configuration;
        this.store = RealmStore.forPath(configuration.getPath());
    }

    /** Keeps the application context (whose files directory holds the Realm files) and sets the default configuration. */
    public static synchronized void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
        Context appContext = context.getApplicationContext();
        applicationContext = appContext != null ? appContext : context;
        defaultConfiguration = new RealmConfiguration.Builder().build();
    }

    static synchronized Context applicationContext() {
        if (applicationContext == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before creating a RealmConfiguration");
        }
        return applicationContext;
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        defaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        RealmConfiguration configuration;
        synchronized (Realm.class) {
            configuration = defaultConfiguration;
        }
        if (configuration == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        return new Realm(configuration);
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        return new RealmQuery<>(this, clazz);
    }

    /**
     * Runs the transaction and commits it; when it throws, everything it wrote is rolled back and the exception
     * rethrown.
     */
    public void executeTransaction(Transaction transaction) {
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        beginTransaction();
        try {
            transaction.execute(this);
        } catch (Throwable e) {
            if (inTransaction) {
                cancelTransaction();
            }
            throw e;
        }
        if (inTransaction) {
            commitTransaction();
        }
    }

    /**
     * Runs the transaction later, on a Realm of its own for this configuration. It is posted to the calling thread's
     * looper (the main looper when the caller has none), so Robolectric runs it when that looper idles.
     */
    public void executeTransactionAsync(final Transaction transaction) {
        executeTransactionAsync(transaction, null, null);
    }

    /** Like executeTransactionAsync(transaction), then tells onSuccess, or onError what it threw (else it is thrown). */
    public void executeTransactionAsync(final Transaction transaction, final Transaction.OnSuccess onSuccess,
                                        final Transaction.OnError onError) {
        checkOpen();
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        Looper looper = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
        new Handler(looper).post(() -> {
            Realm realm = new Realm(configuration);
            try {
                realm.executeTransaction(transaction);
            } catch (RuntimeException | Error e) {
                if (onError == null) {
                    throw e;
                }
                onError.onError(e);
                return;
            } finally {
                realm.close();
            }
            if (onSuccess != null) {
                onSuccess.onSuccess();
            }
        });
    }

    /** An unmanaged copy of a stored object (nested objects and lists copied too), which outlives this handle. */
    public <E extends RealmModel> E copyFromRealm(E object) {
        checkOpen();
        return RealmStore.unmanagedCopy(checkObject(object));
    }

    /** Saves a copy of the object, replacing the stored object with the same primary key. */
    public void insertOrUpdate(RealmModel object) {
        checkInTransaction();
        store.copyOrUpdate(checkObject(object));
    }

    /** Saves a copy of the object like insertOrUpdate and returns the stored (managed) object. */
    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        checkInTransaction();
        return store.copyOrUpdate(checkObject(object));
    }

    /** Deletes every stored object of every class. */
    public void deleteAll() {
        checkInTransaction();
        store.deleteAll();
    }

    public boolean isClosed() {
        return closed;
    }

    /** Closes this handle; a transaction still open on it is rolled back. Other handles and the stored objects stay. */
    @Override
    public void close() {
        if (inTransaction) {
            cancelTransaction();
        }
        closed = true;
    }

    void checkOpen() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    private void beginTransaction() {
        checkOpen();
        if (inTransaction) {
            throw new IllegalStateException("The Realm is already in a write transaction in " + configuration.getPath());
        }
        store.beginWrite();
        inTransaction = true;
    }

    private void commitTransaction() {
        inTransaction = false;
        store.commitWrite();
    }

    private void cancelTransaction() {
        inTransaction = false;
        store.cancelWrite();
    }

    private void checkInTransaction() {
        checkOpen();
        if (!inTransaction) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    private static <E extends RealmModel> E checkObject(E object) {
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        return object;
    }
}
