package hik.bussiness.fp.fppphone;

import android.nfc.NdefMessage;
import android.nfc.tech.Ndef;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * A writable NFC card held to the phone: connecting needs no radio, and what is written is kept in
 * {@link #written} (the test reads it as the card's content).
 */
public final class ShadowNfcCard {
    public static volatile NdefMessage written;

    private ShadowNfcCard() {
    }

    @Implements(className = "android.nfc.tech.BasicTagTechnology")
    public static class Connection {
        @Implementation
        protected void connect() {
        }

        @Implementation
        protected void close() {
        }
    }

    @Implements(Ndef.class)
    public static class Card extends Connection {
        @Implementation
        protected void writeNdefMessage(NdefMessage message) {
            written = message;
        }
    }
}
