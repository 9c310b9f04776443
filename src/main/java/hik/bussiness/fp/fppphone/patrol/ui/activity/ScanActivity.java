package hik.bussiness.fp.fppphone.patrol.ui.activity;

import com.journeyapps.barcodescanner.CaptureActivity;

/**
 * QR and bar code capture screen started through IntentIntegrator.setCaptureActivity: zxing's
 * CaptureActivity decodes from the camera and returns the scanned text to the caller as the
 * IntentIntegrator result.
 */
public class ScanActivity extends CaptureActivity {
}
