/*
 * Checks that events reach ISenseServiceReceiver.Stub through a Proxy with their values intact,
 * and that the stub refuses malformed transactions. Every test shares one PrintingReceiver that
 * writes into the received buffer, so assertions compare the lines it printed. The parcel helper
 * builds raw transaction data for the wire tests.
 */
package vendor.aospa.biometrics.face;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.BadParcelableException;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ISenseServiceReceiverTest {
    /**
     * Wrapped in an auto-flushing PrintStream, so each println is already in this buffer when
     * toString runs.
     */
    private final ByteArrayOutputStream received = new ByteArrayOutputStream();
    private final ISenseServiceReceiver.Stub receiver =
            new ReceiverExample.PrintingReceiver(new PrintStream(received, true));

    @Test
    public void eventsReachTheReceiverAcrossProcesses() throws RemoteException {
        // The wrapping binder has no local interface, so each call is marshalled into a Parcel and
        // unmarshalled by the receiver.
        ISenseServiceReceiver sender =
                ISenseServiceReceiver.Stub.asInterface(ReceiverExample.acrossProcesses(receiver));
        sender.onEnrollResult(2, 11, 4);
        sender.onAuthenticated(2, 11, new byte[] {-1, 0, 9});
        sender.onAuthenticated(2, 0, null);
        sender.onAcquired(2, 6, 1001);
        sender.onError(2, 8);
        sender.onRemoved(new int[] {11, 12}, 0);
        sender.onEnumerate(null, 3);
        // Long.MAX_VALUE checks that all 64 bits of the long survive the round trip.
        sender.onLockoutChanged(Long.MAX_VALUE);
        // The final empty element makes the joined string end with a separator, matching the
        // println after the last event.
        assertEquals(String.join(System.lineSeparator(), "onEnrollResult 2 11 4",
                "onAuthenticated 2 11 [-1, 0, 9]", "onAuthenticated 2 0 null", "onAcquired 2 6 1001",
                "onError 2 8", "onRemoved [11, 12] 0", "onEnumerate null 3",
                "onLockoutChanged " + Long.MAX_VALUE, ""), received.toString());
    }

    @Test
    public void sameProcessGetsTheReceiverItself() {
        assertSame(receiver, ISenseServiceReceiver.Stub.asInterface(receiver.asBinder()));
        assertNull(ISenseServiceReceiver.Stub.asInterface(null));
        // The test expects null for the binder that Default hands out.
        assertNull(ISenseServiceReceiver.Stub.asInterface(new ISenseServiceReceiver.Default().asBinder()));
    }

    @Test
    public void wireContractRefusesWhatPeersDoNotAgreeOn() throws RemoteException {
        Parcel otherToken = parcel("other.Interface", 2, 8);
        assertThrows(SecurityException.class,
                () -> receiver.onTransact(ISenseServiceReceiver.Stub.TRANSACTION_onError, otherToken, null, 1));
        // One int beyond onError's two arguments is expected to be refused as bad data.
        Parcel trailing = parcel(ISenseServiceReceiver.DESCRIPTOR, 2, 8, 99);
        assertThrows(BadParcelableException.class,
                () -> receiver.onTransact(ISenseServiceReceiver.Stub.TRANSACTION_onError, trailing, null, 1));
        // Neither refused call printed anything, so both were rejected before any receiver method
        // ran.
        assertEquals("", received.toString());

        // With a valid token but code 8, the stub is expected to return false rather than throw.
        assertFalse(receiver.onTransact(8, parcel(ISenseServiceReceiver.DESCRIPTOR), null, 1));

        Parcel reply = Parcel.obtain();
        assertTrue(receiver.onTransact(IBinder.INTERFACE_TRANSACTION, Parcel.obtain(), reply, 0));
        // Rewinds the reply so the descriptor written by the stub is read from its start.
        reply.setDataPosition(0);
        assertEquals(ISenseServiceReceiver.DESCRIPTOR, reply.readString());
    }

    private static Parcel parcel(String token, int... values) {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(token);
        for (int value : values) {
            data.writeInt(value);
        }
        // Rewinds so onTransact reads the token first; otherwise reading would start after the
        // written data.
        data.setDataPosition(0);
        return data;
    }
}
