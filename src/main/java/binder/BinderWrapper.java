/*
 * Wraps an IBinder as an IInterface, and asBinder hands back the same stored binder object.
 */
package binder;

import android.os.IBinder;
import android.os.IInterface;

public class BinderWrapper implements IInterface {
    public final IBinder binder;

    public BinderWrapper(IBinder binder) {
        this.binder = binder;
    }

    @Override
    public final IBinder asBinder() {
        return binder;
    }
}
