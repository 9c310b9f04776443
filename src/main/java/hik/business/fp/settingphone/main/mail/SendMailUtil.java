/*
 * Reads the server and addresses from the module preferences and builds a UTF-8 MimeMessage: plain
 * text, or multipart with one attachment per image path. It sends the message over one SMTP
 * transport and reports the outcome to the caller, which must be both a Context and a
 * TransportListener. Failures are caught: a partial send is reported as partially delivered, and
 * other failures as not delivered once a transport exists. The transport is closed whenever one
 * was obtained.
 */
package hik.business.fp.settingphone.main.mail;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import hik.business.fp.settingphone.R;
import hik.common.fp.basekit.utils.BaseSP;
import hik.common.fp.basekit.utils.LogUtil;
import hik.common.hi.framework.manager.HiModuleManager;

import java.io.IOException;
import java.util.Date;
import java.util.List;
import java.util.Properties;

import javax.mail.Address;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.SendFailedException;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.event.TransportEvent;
import javax.mail.event.TransportListener;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

/**
 * 意见反馈邮件: sends the feedback text, with the photos as attachments, to the feedback mailbox by
 * SMTP. The listener hears whether the mail was delivered, from this class once sendMessage has
 * returned or failed (the transport's own events are queued for a thread that close() may stop first).
 * <p>
 * The mail server is a setting of this module (its preferences, keys below). A key that is not set
 * falls back to the fp_settingphone_mail_* resources, and the host to the server address typed at
 * login.
 */
public class SendMailUtil {
    private static final String TAG = "SendMailUtil";

    public static final String KEY_HOST = "mail_smtp_host";
    public static final String KEY_PORT = "mail_smtp_port";
    public static final String KEY_FROM = "mail_from";
    public static final String KEY_TO = "mail_to";

    private SendMailUtil() {
    }

    /**
     * Sends the text without attachments.
     */
    public static <T extends Context & TransportListener> void send(String content, T context) {
        send(null, content, context);
    }

    /**
     * Blocking: call it off the main thread.
     */
    public static <T extends Context & TransportListener> void send(List<String> images, String content, T context) {
        SharedPreferences sp = HiModuleManager.getInstance().getCurrentModuleSharePreference(context);
        String host = sp.getString(KEY_HOST, BaseSP.getInstance().getHost());
        String port = sp.getString(KEY_PORT, context.getString(R.string.fp_settingphone_mail_smtp_port));
        String from = sp.getString(KEY_FROM, context.getString(R.string.fp_settingphone_mail_from));
        String to = sp.getString(KEY_TO, context.getString(R.string.fp_settingphone_mail_to));

        Properties props = new Properties();
        props.put("mail.smtp.host", host);
        props.put("mail.smtp.port", port);
        // Timeouts are in milliseconds, 10 s to connect and 20 s for each socket read, so a dead
        // server ends the call instead of blocking it indefinitely.
        props.put("mail.smtp.connectiontimeout", "10000");
        props.put("mail.smtp.timeout", "20000");
        Session session = Session.getInstance(props);
        MimeMessage message = new MimeMessage(session);
        Transport transport = null;
        try {
            transport = session.getTransport("smtp");
            // The message is fully built before connect, so a bad address or an unreadable image
            // fails before any SMTP traffic.
            message.setFrom(new InternetAddress(from));
            message.setRecipients(Message.RecipientType.TO, InternetAddress.parse(to));
            message.setSubject(context.getString(R.string.fp_settingphone_mail_subject), "UTF-8");
            message.setSentDate(new Date());
            if (images == null || images.isEmpty()) {
                message.setText(content, "UTF-8");
            } else {
                MimeMultipart multipart = new MimeMultipart();
                MimeBodyPart text = new MimeBodyPart();
                text.setText(content, "UTF-8");
                multipart.addBodyPart(text);
                for (String path : images) {
                    MimeBodyPart image = new MimeBodyPart();
                    // attachFile reads the file at that path; an unreadable path throws
                    // IOException and lands in the catch below.
                    image.attachFile(path);
                    multipart.addBodyPart(image);
                }
                message.setContent(multipart);
            }
            // saveChanges updates the MIME headers, such as Content-Type, from the content just
            // set, before the message is sent.
            message.saveChanges();

            transport.connect();
            transport.sendMessage(message, message.getAllRecipients());
            // Lists every recipient as sent and none as unsent or invalid.
            context.messageDelivered(new TransportEvent(transport, TransportEvent.MESSAGE_DELIVERED,
                    recipients(message), new Address[0], new Address[0], message));
        } catch (MessagingException | IOException | RuntimeException e) {
            LogUtil.e(TAG, "send to " + host + ":" + port + " failed: " + e);
            // Only a SendFailedException carries the addresses the server accepted; when some were
            // accepted the mail counts as partially delivered.
            Address[] sent = e instanceof SendFailedException ? ((SendFailedException) e).getValidSentAddresses() : null;
            if (sent != null && sent.length > 0) {
                SendFailedException partly = (SendFailedException) e;
                context.messagePartiallyDelivered(new TransportEvent(transport, TransportEvent.MESSAGE_PARTIALLY_DELIVERED,
                        sent, partly.getValidUnsentAddresses(), partly.getInvalidAddresses(), message));
            } else if (transport != null) {
                context.messageNotDelivered(new TransportEvent(transport, TransportEvent.MESSAGE_NOT_DELIVERED,
                        new Address[0], recipients(message), new Address[0], message));
            }
        } finally {
            if (transport != null) {
                try {
                    // Close errors are ignored so they cannot replace the outcome already
                    // reported.
                    transport.close();
                } catch (MessagingException ignored) {
                }
            }
        }
    }

    /**
     * Returns an empty array instead of null or an exception, so the events always get an address
     * array.
     */
    private static Address[] recipients(MimeMessage message) {
        try {
            Address[] all = message.getAllRecipients();
            return all == null ? new Address[0] : all;
        } catch (MessagingException e) {
            return new Address[0];
        }
    }
}
