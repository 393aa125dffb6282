// Stand-in for the Baidu OCR SDK's IDCardResult (com.baidu.ocr.sdk.model): what was read from a card (never made here).
package com.baidu.ocr.sdk.model;

public class IDCardResult {
}
