/*
 * Wraps a remote IBinder as an IInterface. It sends prepared parcels as synchronous transactions
 * and surfaces any exception the remote side wrote back.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public final class ServiceProxy implements IInterface
{
    public final IBinder binder;

    public ServiceProxy(final IBinder binder) {
        this.binder = binder;
    }

    /**
     * The given parcel is recycled in the finally block, success or failure, so callers must not
     * use it afterwards. Flags of 0 make a two-way call. readException rethrows a remote failure
     * as an exception.
     */
    public final void transactAndReadException(final Parcel parcel, final int n) throws RemoteException {
        final Parcel obtain = Parcel.obtain();
        try {
            this.binder.transact(n, parcel, obtain, 0);
            obtain.readException();
        }
        finally {
            parcel.recycle();
            obtain.recycle();
        }
    }

    @Override
    public final IBinder asBinder() {
        return (IBinder)this.binder;
    }
}
