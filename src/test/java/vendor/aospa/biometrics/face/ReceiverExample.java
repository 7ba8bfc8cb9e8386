/*
 * Defines a receiver that prints one line per event, and a way to reach it as if from another
 * process. A sender gets a Proxy over the wrapping binder. Each call is written to a Parcel and
 * passed to that binder's onTransact. This hands the Parcel to the Stub's onTransact, which reads
 * the arguments and calls the matching PrintingReceiver method. The run test drives every event
 * type and prints to System.out, with no assertions.
 */
package vendor.aospa.biometrics.face;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import java.io.PrintStream;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Example, run with {@code mvn -B -q test -Dtest=ReceiverExample}: a receiver that prints each
 * event it gets, and a sender that reaches it as from another process.
 */
@RunWith(RobolectricTestRunner.class)
public class ReceiverExample {

    /** The receiving process's part: subclasses Stub and prints each event. */
    static class PrintingReceiver extends ISenseServiceReceiver.Stub {
        /**
         * This stream is the only destination for every event line, and each method writes exactly
         * one line.
         */
        private final PrintStream out;

        PrintingReceiver(PrintStream out) {
            this.out = out;
        }

        public void onEnrollResult(int devId, int fingerId, int remaining) {
            out.println("onEnrollResult " + devId + " " + fingerId + " " + remaining);
        }

        public void onAuthenticated(int devId, int fingerId, byte[] hat) {
            // Arrays.toString gives "null" for a null array, so a null payload shows up as such in
            // the output.
            out.println("onAuthenticated " + devId + " " + fingerId + " " + Arrays.toString(hat));
        }

        public void onAcquired(int devId, int acquiredInfo, int vendorCode) {
            out.println("onAcquired " + devId + " " + acquiredInfo + " " + vendorCode);
        }

        public void onError(int devId, int error) {
            out.println("onError " + devId + " " + error);
        }

        public void onRemoved(int[] fingerIds, int remaining) {
            out.println("onRemoved " + Arrays.toString(fingerIds) + " " + remaining);
        }

        public void onEnumerate(int[] fingerIds, int remaining) {
            out.println("onEnumerate " + Arrays.toString(fingerIds) + " " + remaining);
        }

        public void onLockoutChanged(long duration) {
            out.println("onLockoutChanged " + duration);
        }
    }

    /**
     * Stands for the binder driver between two processes: a plain binder with no local interface
     * that hands each transaction on to the receiver, so the sender gets a Proxy.
     */
    static IBinder acrossProcesses(ISenseServiceReceiver.Stub receiver) {
        // A plain Binder has no attached interface, so asInterface cannot return the receiver
        // itself and must build a Proxy.
        return new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                    throws RemoteException {
                // The receiver's return value is passed back unchanged, so a false for an
                // unhandled code reaches the caller.
                return receiver.onTransact(code, data, reply, flags);
            }
        };
    }

    @Test
    public void run() throws RemoteException {
        ISenseServiceReceiver sender = ISenseServiceReceiver.Stub.asInterface(
                acrossProcesses(new PrintingReceiver(System.out)));
        sender.onEnrollResult(1, 7, 3);
        sender.onAcquired(1, 4, 0);
        sender.onAuthenticated(1, 7, new byte[] {1, 2, 3});
        sender.onError(1, 5);
        sender.onEnumerate(new int[] {7, 8}, 0);
        // A null array is sent to show that it arrives as null and prints as "null".
        sender.onRemoved(null, 1);
        sender.onLockoutChanged(30000L);
    }
}
