/*
 * Wraps the device's NFC adapter for one activity. nfcInit prepares a pending intent back to that
 * activity, enableForegroundDispatch and disableForegroundDispatch route tag intents to it while
 * it is in front, and the read and write methods take the tag intent it then receives. The
 * dispatch calls do nothing before nfcInit has run or when the device has no NFC adapter.
 */
package hik.bussiness.fp.fppphone.common.util;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentFilter;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.Ndef;
import android.nfc.tech.NdefFormatable;
import android.os.Parcelable;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Arrays;
import java.util.Locale;

/**
 * NFC读写工具：读取卡片id，读写卡片中的文本(NDEF Text记录)
 */
public class NfcUtil {

    private NfcAdapter mNfcAdapter;
    private PendingIntent mPendingIntent;
    private IntentFilter[] mIntentFilters;
    private String[][] mTechLists;

    public NfcUtil(Activity activity) {
        mNfcAdapter = NfcAdapter.getDefaultAdapter(activity);
    }

    public NfcAdapter getNfcAdapter() {
        return mNfcAdapter;
    }

    /**
     * 设备有NFC且已打开
     */
    public boolean isNFCEnabled() {
        return mNfcAdapter != null && mNfcAdapter.isEnabled();
    }

    /**
     * 卡片的intent交回当前界面(onNewIntent)
     */
    public void nfcInit(Activity activity) {
        // SINGLE_TOP makes the tag intent reach the running instance's onNewIntent instead of
        // starting a new copy.
        Intent intent = new Intent(activity, activity.getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Mutable because the system adds the tag extras to this intent when it fires.
        mPendingIntent = PendingIntent.getActivity(activity, 0, intent, PendingIntent.FLAG_MUTABLE);
        mIntentFilters = new IntentFilter[]{new IntentFilter(NfcAdapter.ACTION_NDEF_DISCOVERED),
                new IntentFilter(NfcAdapter.ACTION_TECH_DISCOVERED),
                new IntentFilter(NfcAdapter.ACTION_TAG_DISCOVERED)};
        // Each inner array is one alternative, so a tag offering either Ndef or NdefFormatable
        // matches TECH_DISCOVERED.
        mTechLists = new String[][]{{Ndef.class.getName()}, {NdefFormatable.class.getName()}};
    }

    public void enableForegroundDispatch(Activity activity) {
        if (mNfcAdapter != null && mPendingIntent != null) {
            mNfcAdapter.enableForegroundDispatch(activity, mPendingIntent, mIntentFilters, mTechLists);
        }
    }

    public void disableForegroundDispatch(Activity activity) {
        if (mNfcAdapter != null && mPendingIntent != null) {
            mNfcAdapter.disableForegroundDispatch(activity);
        }
    }

    /**
     * 卡片id(十六进制大写)，没有时返回null
     */
    public String readNfcId(Intent intent) {
        byte[] id = intent.getByteArrayExtra(NfcAdapter.EXTRA_ID);
        if (id == null) {
            Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
            id = tag == null ? null : tag.getId();
        }
        if (id == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : id) {
            // Masking with 0xff turns a negative byte into 0 to 255 before formatting, so bytes
            // 0x04 and 0xA1 give "04A1".
            sb.append(String.format(Locale.ROOT, "%02X", b & 0xff));
        }
        return sb.toString();
    }

    /**
     * 读取卡片中第一条文本记录，没有时返回null
     */
    public String readNfcFromTag(Activity activity, Intent intent) throws UnsupportedEncodingException {
        Parcelable[] rawMessages = intent.getParcelableArrayExtra(NfcAdapter.EXTRA_NDEF_MESSAGES);
        if (rawMessages == null || rawMessages.length == 0) {
            return null;
        }
        // Only the first NDEF message is read, and within it only the first well-known Text
        // record.
        NdefRecord[] records = ((NdefMessage) rawMessages[0]).getRecords();
        for (NdefRecord record : records) {
            if (record.getTnf() == NdefRecord.TNF_WELL_KNOWN && Arrays.equals(record.getType(), NdefRecord.RTD_TEXT)) {
                byte[] payload = record.getPayload();
                // The status byte holds the encoding in bit 7 and the language code length in its
                // low six bits. The text follows the status byte and the language code, so the
                // payload 02 'z' 'h' 'h' 'i' gives "hi" in UTF-8.
                String encoding = (payload[0] & 0x80) == 0 ? "UTF-8" : "UTF-16";
                int languageLength = payload[0] & 0x3f;
                return new String(payload, languageLength + 1, payload.length - languageLength - 1, encoding);
            }
        }
        return null;
    }

    /**
     * 把文本写入卡片(覆盖原内容)
     *
     * @return 写入成功返回true
     */
    public boolean writeNfcToTag(String text, Intent intent) {
        Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
        if (tag == null) {
            return false;
        }
        // createTextRecord stores the text in UTF-8 with the language code "zh".
        NdefMessage message = new NdefMessage(new NdefRecord[]{NdefRecord.createTextRecord("zh", text)});
        try {
            Ndef ndef = Ndef.get(tag);
            if (ndef != null) {
                ndef.connect();
                try {
                    // The whole message must fit the tag's capacity; a read-only or too small tag
                    // returns false at once.
                    if (!ndef.isWritable() || ndef.getMaxSize() < message.toByteArray().length) {
                        return false;
                    }
                    ndef.writeNdefMessage(message);
                    return true;
                } finally {
                    ndef.close();
                }
            }
            // Reached only when the tag offers no Ndef technology; format writes the message while
            // formatting the tag.
            NdefFormatable formatable = NdefFormatable.get(tag);
            if (formatable != null) {
                formatable.connect();
                try {
                    formatable.format(message);
                    return true;
                } finally {
                    formatable.close();
                }
            }
        } catch (IOException | android.nfc.FormatException e) {
            return false;
        }
        return false;
    }
}
