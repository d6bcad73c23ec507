/*
 * Holds the intent action names and extra keys that ScanServiceReceiver matches and reads when the
 * scanner reports results.
 */
package com.belviria.feiyu.broadcast;

public class ScanParamsName {

	//扫描结果
	public static final String DECODE_DATA_TAG = "barcode";

	//条码的长度
	public static final String BARCODE_LENGTH_TAG = "length";

	//条码的类型
	public static final String BARCODE_TYPE_TAG = "barcodeType";

	//条码字符串
	public static final String BARCODE_STRING_TAG = "barcode_string";

	/**
	 * Action for a plain barcode result; its extras use the barcode, length, barcodeType and
	 * barcode_string keys above.
	 */
	public static final String ACTION_DECODE = "android.intent.ACTION_DECODE_DATA";

	//图片数据
	public static final String DECODE_CAPTURE_IMAGE_KEY = "bitmapBytes";

	//图片数据请求字符串
	public static final String ACTION_DECODE_IMAGE_REQUEST = "action.scanner_capture_image";

	//获取图片数据的字符串
	public static final String ACTION_CAPTURE_IMAGE = "scanner_capture_image_result";

	public static final String BROADCAST_ACTION_DISC_OCR = "com.ubx.action.GET_SCANOCRDATA";
}
