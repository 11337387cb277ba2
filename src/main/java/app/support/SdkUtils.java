/*
 * Stateless static helpers for the SDK. They cover theme and link helpers for Android views,
 * regulation filtering, card number formatting, argument checks that throw RuntimeException,
 * camera geometry and camera status, and a BER-TLV reader for EMV card data. readTlv drives the
 * TLV path by calling readTlvTag, readTlvLength, bytesToInt and findTagType on one
 * ByteArrayInputStream, and it leaves the stream at the start of the next element. parseTlvsByTags
 * and findTagValue loop over that stream and recurse into constructed tags. Link opening runs from
 * openUrl to openWebPage or openPdf, and openPdf falls back to openWebPage.
 */
package app.support;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.net.Uri;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.style.URLSpan;
import android.util.TypedValue;
import android.view.Display;
import android.view.Surface;
import android.webkit.URLUtil;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import cards.pay.paycardsrecognizer.sdk.camera.BlockingOperationException;
import cards.pay.paycardsrecognizer.sdk.ndk.RecognitionCore;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import pl.garrofen.R;
import pl.teldator.autopay.sdk.model.APConfig;
import pl.teldator.autopay.sdk.model.enums.APRegulationPositionEnum;
import pl.teldator.autopay.sdk.model.gateway.items.APGateway;
import pl.teldator.autopay.sdk.model.regulations.items.APRegulation;
import pl.teldator.autopay.sdk.model.regulations.items.APRegulationLabel;
import pl.teldator.autopay.sdk.utils.APLog;
import pl.teldator.autopay.sdk.views.paymentcard.reader.nfc.nfccardreader.exception.TlvException;
import sdk.ui.link.ColoredUrlSpan;
import sdk.ui.link.LinkType;
import sdk.ui.nfc.model.EmvTag;
import sdk.ui.nfc.model.Tlv;
import sdk.ui.nfc.model.enums.StatusWord;
import sdk.ui.nfc.model.enums.TagFormat;
import sdk.ui.nfc.model.enums.TagValueType;
import sdk.ui.nfc.tags.EmvTags;
import sdk.ui.nfc.util.ByteArrayWrapper;

/**
 * Utility class containing helper methods that are used across the SDK.
 */
public final class SdkUtils {

    /**
     * Method that returns primary color of current theme.
     *
     *
     * @return Color of current theme.
     */
    public static int getPrimaryColor(Context context) {
        // Reads colorPrimary from the context's theme, with 0 as the fallback when no color
        // resolves. The TypedArray is recycled, so it must not be read afterwards.
        TypedValue typedValue = new TypedValue();
        int[] attribute = new int[] { R.attr.colorPrimary };
        TypedArray typedArray = context.obtainStyledAttributes(typedValue.data, attribute);
        int color = typedArray.getColor(0, 0);
        typedArray.recycle();

        return color;
    }

    /**
     * Method that checks if night mode is active.
     *
     * @param context Context on which the method is being called.
     * @return True, if night mode is active, otherwise False.
     */
    public static boolean isNightMode(Context context) {
        int currentNightMode = context.getResources().getConfiguration().uiMode
                & Configuration.UI_MODE_NIGHT_MASK;
        return Configuration.UI_MODE_NIGHT_YES == currentNightMode;
    }

    /**
     * Method that opens a web page in a browser.
     *
     *
     */
    public static void openWebPage(Context context, Uri uri) {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, uri);
        // When no installed activity can handle the view intent, the method returns without
        // starting anything or reporting it.
        if (browserIntent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(Intent.createChooser(browserIntent,
                    context.getString(R.string.ap_open_web_page)));
        }
    }

    /**
     * Method that copies regulations and keeps only the labels with given placement.
     * Regulations left without any label are removed.
     *
     * @param regulations List of regulations to filter.
     * @param placement Placement of labels to keep.
     * @return New list of copied regulations with labels of given placement only.
     */
    public static List<APRegulation> filterRegulationsByPlacement(List<APRegulation> regulations, APRegulationPositionEnum placement) {
        // Copy regulations to prevent from modifying references in original list.
        List<APRegulation> filteredRegulations = new ArrayList<>();
        if (regulations != null && !regulations.isEmpty()) {
            for (APRegulation regulation : regulations) {
                filteredRegulations.add(APRegulation.copy(regulation));
            }

            // Both lists are pruned through Iterator.remove, because removing through the list
            // during iteration would throw ConcurrentModificationException. Example: labels at
            // placements A, B, A filtered by A keep two labels, while a regulation whose labels
            // are all B is dropped.
            Iterator<APRegulation> regulationIterator = filteredRegulations.iterator();
            while (regulationIterator.hasNext()) {
                APRegulation regulation = regulationIterator.next();
                Iterator<APRegulationLabel> labelIterator = regulation.getLabelList().iterator();
                while (labelIterator.hasNext()) {
                    if (labelIterator.next().getPlacement() != placement) {
                        labelIterator.remove();
                    }
                }
                if (regulation.getLabelList().isEmpty()) {
                    regulationIterator.remove();
                }
            }
        }

        return filteredRegulations;
    }

    /**
     * Method that formats card number by inserting non-breaking spaces between blocks.
     *
     * @param charSequence Card number to format.
     * @return Formatted card number in format with spaces between blocks.
     */
    public static String formatCardNumber(CharSequence charSequence) {
        if (TextUtils.isEmpty(charSequence)) {
            return "";
        }

        StringBuilder ans = new StringBuilder(20);
        int length = charSequence.length();
        for (int i = 0; i < length; i++) {
            // Only lengths 16 and 15 get separators; any other length comes back unchanged. With
            // 16 characters a break goes before indexes 4, 8 and 12. With 15 characters breaks go
            // before 4 and 10. The separator is a non-breaking space, which keeps a block from
            // wrapping across lines.
            switch (length) {
                case 16: // Example card number: 1234 5678 1234 5678
                    if (i != 0 && i % 4 == 0) {
                        ans.append('\u00A0');
                    }
                    break;

                case 15: // Example card number: 1234 567890 12345
                    if (i == 4 || i == 10) {
                        ans.append('\u00A0');
                    }
            }
            ans.append(charSequence.charAt(i));
        }

        return ans.toString();
    }

    /**
     * Stops at the first bad gateway. The checks run in this order: list null or empty, element
     * null, isInvalid, then a type outside allowedTypes.
     */
    public static void validateGateways(List<APGateway> gateways, List<APGateway.APGatewayTypeEnum> allowedTypes) {
        if (gateways == null || gateways.isEmpty()) {
            throw new RuntimeException("Gateway list can't be null or empty");
        }

        for (APGateway gateway : gateways) {
            if (gateway == null) {
                throw new RuntimeException("Gateway can't be null");
            }
            if (gateway.isInvalid()) {
                throw new RuntimeException("Invalid gateway params");
            }
            if (!allowedTypes.contains(gateway.getGatewayType())) {
                StringBuilder sb = new StringBuilder();
                StringBuilder typesBuilder = new StringBuilder();
                for (APGateway.APGatewayTypeEnum type : allowedTypes) {
                    typesBuilder.append(type.toString()).append(", ");
                }
                // Joins the allowed types with ", " and cuts the trailing separator, so types A
                // and B read "A, B" in the message.
                String supportedGateways = typesBuilder.toString().substring(0, typesBuilder.toString().length() - 2);
                sb.append("Invalid gateway type (").append(gateway.getGatewayType().toString()).append("). Should be one of the following: ").append(supportedGateways);
                throw new RuntimeException(sb.toString());
            }
        }
    }

    /**
     * Throws RuntimeException for a null config or one whose isInvalid is true; otherwise it has
     * no effect.
     */
    public static void validateConfig(APConfig config) {
        if (config == null) {
            throw new RuntimeException("Config can't be null");
        }
        if (config.isInvalid()) {
            throw new RuntimeException("Invalid config params");
        }
    }

    public static void requireCallback(Object o) {
        if (o == null) {
            throw new RuntimeException("Callback can't be null");
        }
    }

    /**
     * Reads 1 to 4 bytes as a big-endian number, masking each byte with 0xFF so negative bytes
     * count as 128..255. Example: {0x01, 0x02} gives 258, and {(byte)0x81} gives 129. Four bytes
     * with the top bit set yield a negative int.
     */
    public static int bytesToInt(byte[] byteArray) {
        if (byteArray == null) {
            throw new IllegalArgumentException("Parameter 'byteArray' cannot be null");
        }

        int numBytes = byteArray.length;

        if (numBytes <= 0 || numBytes > 4) {
            throw new IllegalArgumentException("Length must be between 1 and 4. Length = " + numBytes);
        }

        if (byteArray.length < numBytes) {
            throw new IllegalArgumentException("Length or startPos not valid");
        }

        int result = 0;
        for (int i = 0; i < numBytes; i++) {
            result += (byteArray[i] & 0xFF) << (8 * (numBytes - i - 1));
        }

        return result;
    }

    public static boolean isBitSet (int value, int bitIndex) {
        if(bitIndex < 0 || bitIndex > 31) {
            throw new IllegalArgumentException("parameter 'bitIndex' must be between 0 and 31. bitIndex=" + bitIndex);
        }

        return (value & (1 << bitIndex)) != 0;
    }

    /**
     * Returns a changed copy, since the byte is passed by value. Example: setBit((byte)0x00, 7,
     * true) gives (byte)0x80.
     */
    public static byte setBit (byte value, int bitIndex, boolean bitState){
        if(bitIndex < 0 || bitIndex > 7) {
            throw new IllegalArgumentException("parameter 'bitIndex' must be between 0 and 7. bitIndex=" + bitIndex);
        }

        return bitState ? (byte)(value | (1 << bitIndex)) : (byte)(value & (~(1 << bitIndex)));
    }

    public static EmvTag findTagType(byte[] tag){
        // The array is wrapped to serve as the map key, so whether a tag matches depends on
        // ByteArrayWrapper's equals and hashCode.
        EmvTag type = EmvTags.tags.get(new ByteArrayWrapper(tag));
        if(type != null){
            return type;
        } else {
            // Unknown tags are treated as binary
            type = new EmvTag(tag, TagValueType.BINARY);
            return type;

        }
    }

    /**
     * Reads one tag-length-value element and leaves the stream just past it and any padding that
     * follows. It throws TlvException when fewer than 2 bytes remain at the start or after leading
     * padding, for a bad length encoding, and for a value longer than the remaining data.
     */
    public static Tlv readTlv(ByteArrayInputStream bais){
        if(bais.available() < 2){
            throw new TlvException("Error parsing data. Available bytes < 2 . Length=" + bais.available());
        }

        byte currentData;

        // Skip padding bytes (0x00 and 0xFF)
        bais.mark(0);
        // Each pass marks before it reads, so the reset after the loop returns to the first byte
        // that is neither 0x00 nor 0xFF and leaves it unread. ByteArrayInputStream ignores the
        // mark limit, so mark(0) still works.
        int readByte = bais.read();
        while(true){
            currentData = (byte) readByte;
            if(readByte == -1 || (currentData != (byte)0x00 && currentData != (byte)0xFF)){
                break;
            }
            bais.mark(0);
            readByte = bais.read();
        }
        bais.reset();



        // Checked again because the padding may have consumed all but one byte.
        if(bais.available() < 2){
            throw new TlvException("Error parsing data. Available bytes < 2 . Length=" + bais.available());
        }

        byte[] readTag = readTlvTag(bais);

        // The length field is decoded once to learn how many bytes it spans, as available() before
        // minus available() after. The reset then rewinds so those same bytes can be read raw into
        // lengthBytes.
        bais.mark(0);
        int lengthByteCount = bais.available();


        int tlvLength = readTlvLength(bais);

        lengthByteCount = lengthByteCount - bais.available();
        bais.reset();

        byte[] lengthBytes = new byte[lengthByteCount];
        if(lengthByteCount < 1 || lengthByteCount > 4) {
            throw new TlvException("Number of length bytes must be from 1 to 4. Found " + lengthByteCount);
        } else {
            bais.read(lengthBytes, 0, lengthBytes.length);

            // lengthOfValue is the raw length bytes read as one number. It is only compared with
            // 0x80, which matches only the one-byte indefinite marker. Example: 0x82 0x01 0x00
            // gives lengthByteCount 3 and tlvLength 256, while lengthOfValue is 0x820100, so the
            // definite branch runs.
            int lengthOfValue = bytesToInt(lengthBytes);

            EmvTag tagType = findTagType(readTag);

            byte[] value;
            if(lengthOfValue == 0x80){
                bais.mark(0);

                // Find the end of EOS indicator
                int i = 0, prevByte = 1;
                // Indefinite form: scans for two consecutive 0x00 bytes. prevByte starts at 1 so
                // that one leading zero can't end the value. Example: AA BB 00 00 finds the second
                // zero at i = 3, so tlvLength is 2 and only AA BB are copied after the reset. The
                // 00 00 stay in the stream, where the trailing padding skip consumes them.
                while(true) {
                    int currentByte = bais.read();
                    if(currentByte >= 0) {
                        if(prevByte == 0 && currentByte == 0) {
                            tlvLength = i - 1;
                            value = new byte[tlvLength];
                            bais.reset();

                            // Read and return the value, excluding the EOS indicator (0000)
                            bais.read(value, 0, value.length);
                            break;
                        }

                        prevByte = currentByte;
                        ++i;
                        continue;
                    }

                    throw new TlvException(
                            "Error parsing data. TLV length byte indicated indefinite length, " +
                            "but EOS was reached before 0x0000 was found"
                            + bais.available());
                }

            } else {

                // Read and return the value
                if(bais.available() < tlvLength) {
                    throw new TlvException(
                            (new StringBuilder()).append("Length byte(s) indicated ")
                                    .append(tlvLength)
                                    .append(" value bytes, but only ")
                                    .append(bais.available())
                                    .append(" ")
                                    .append(bais.available() <= 1 ? "is" : "are")
                                    .append(" available")
                                    .toString()
                    );
                }
                // Definite form: tlvLength comes from readTlvLength, and the availability check
                // above guarantees the full value is present before it is copied.
                value = new byte[tlvLength];
                bais.read(value, 0, tlvLength);
            }

            // Skip padding bytes (0x00 and 0xFF)
            bais.mark(0);
            // Skipping trailing padding here means callers that loop while available() > 0 stop
            // once only padding remains, instead of calling readTlv again.
            readByte = bais.read();
            while(true){
                currentData = (byte) readByte;
                if(readByte == -1 || (currentData != (byte)0x00 && currentData != (byte)0xFF)){
                    break;
                }
                bais.mark(0);
                readByte = bais.read();
            }
            bais.reset();

            // The Tlv records the decoded value length; for the indefinite form that is the byte
            // count before the 0x0000 end marker.
            return new Tlv(tagType, tlvLength, value);
        }
    }

    /**
     * Decodes a BER length field. A first byte of 0..127 is the length itself, and 0x80 is
     * returned unchanged as the indefinite marker. Any other first byte has low 7 bits that count
     * the big-endian length bytes that follow. Example: 0x82 0x01 0x2C means 2 length bytes and a
     * length of 300.
     */
    public static int readTlvLength(ByteArrayInputStream bis)
    {
        int firstByte = bis.read();


        if(firstByte < 0) {
            throw new TlvException("Negative length: " + firstByte);
        } else if(firstByte <= 127 || firstByte == 0x80) {
            return firstByte;
        } else {
            int numberOfLengthBytes = firstByte & 127;
            int length = 0;
            int n;

            for(int i = 0; i < numberOfLengthBytes; ++i){
                n = bis.read();
                if(n < 0) {
                    throw new TlvException("EOS when reading length bytes");
                } else {
                    // Shift the previous value left by one byte and add in the new byte as the LSB
                    length = length << 8 | n;
                }
            }

            return length;
        }
    }

    /**
     * Reads a BER tag. A first byte whose low five bits are all set (0x1F) announces more tag
     * bytes. Each further byte continues the tag while bit 7 is set and its low seven bits are
     * nonzero. The first byte failing that is still included and ends the tag, and end of stream
     * ends it silently. Example: 9F 36 gives {0x9F, 0x36}.
     */
    public static byte[] readTlvTag(ByteArrayInputStream bais){
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        byte tagByte = (byte) bais.read();
        baos.write(tagByte);

        if ((tagByte & 31) == 31) {
            // Process at least one additional byte
            do {
                int n = bais.read();
                if(n < 0) {
                    break;
                }
                tagByte = (byte)n;
                baos.write(tagByte);
            } while (isBitSet(tagByte, 7) && (!isBitSet(tagByte,7) || (tagByte & 127) != 0));
        }

        return baos.toByteArray();
    }

    /**
     * Collects, in stream order, every element whose tag is in tags, and descends into constructed
     * elements that don't match. A matching constructed element is returned whole and not searched
     * further. Matching uses List.contains, so it relies on EmvTag equality.
     */
    public static List<Tlv> parseTlvsByTags(byte[] data, List<EmvTag> tags){
        List<Tlv> resp = new ArrayList<>();
        ByteArrayInputStream bais = new ByteArrayInputStream(data);


        while(bais.available() > 0){
            Tlv tlv = readTlv(bais);
            if(tags.contains(tlv.tag)){
                resp.add(tlv);
            } else {
                if(tlv.tag.tagFormat == TagFormat.CONSTRUCTED){
                    resp.addAll(parseTlvsByTags(tlv.value, tags));
                }
            }
        }

        return resp;
    }

    /**
     * Depth-first search for the first matching element's value, which searches a constructed
     * element's children before its later siblings. Null data or no match returns null. Malformed
     * data throws TlvException from readTlv.
     */
    public static byte[] findTagValue(byte[] data, List<EmvTag> tags){
        byte[] resp = null;

        if (data != null){
            ByteArrayInputStream bais = new ByteArrayInputStream(data);

            while(bais.available() > 0){
                Tlv tlv = readTlv(bais);
                if(tags.contains(tlv.tag)){
                    return tlv.value;
                } else {

                    if(tlv.tag.tagFormat == TagFormat.CONSTRUCTED){
                        resp = findTagValue(tlv.value, tags);
                        if (resp != null){
                            return resp;
                        }
                    }


                }
            }
        }

        return resp;
    }

    public static boolean matchesStatusWord(byte[] data, StatusWord statusWord){
        // A null from getStatusWord never matches. Because the comparison is by identity, a null
        // statusWord argument never matches either.
        StatusWord word = StatusWord.getStatusWord(data);
        return (word != null && word == statusWord);
    }

    /**
     * Spaces are removed before the even-length check, so "9F 36" becomes "9F36" and yields
     * {(byte)0x9F, 0x36}. A non-hex pair makes parseInt throw NumberFormatException.
     */
    public static byte[] hexToBytes(String hex){
        if(hex == null ){
            throw new IllegalArgumentException("Argument can't be null");
        }

        String strippedHex = hex.replace(" ", "");

        if(strippedHex.length() % 2 != 0) {
            throw new IllegalArgumentException("Hex binary needs to be even-length :" + hex);
        }

        byte[] bytes = new byte[Math.round(strippedHex.length() / 2f)];


        for(int i = 0, idx = 0; i < strippedHex.length(); i += 2, idx++) {
            bytes[idx] = Integer.valueOf(Integer.parseInt(strippedHex.substring(i, i + 2), 16)).byteValue();
        }

        return bytes;
    }

    /**
     * Replaces every URLSpan with a ColoredUrlSpan over the same range and URL, then returns the
     * same Spannable it mutated. A color of 0 means the theme's primary color. The parameter is
     * overwritten at the first span, so the theme lookup runs at most once.
     */
    public static Spannable colorLinks(Context context, Spannable text, int color){
        URLSpan[] urls = text.getSpans(0, text.length(), URLSpan.class);
        for(URLSpan span : urls){
            int start = text.getSpanStart(span);
            int end = text.getSpanEnd(span);
            text.removeSpan(span);

            if(color == 0){
                color = getPrimaryColor(context);
            }
            text.setSpan(new ColoredUrlSpan(span.getURL(), color), start, end, 0);
        }
        return text;
    }

    public static int getDisplayRotationDegrees(Display display) {
        switch (display.getRotation()) {
            case Surface.ROTATION_0: return 0;
            case Surface.ROTATION_90: return 90;
            case Surface.ROTATION_180: return 180;
            case Surface.ROTATION_270: return 270;
            default: throw new IllegalArgumentException();
        }
    }

    /**
     * When no app handles application/pdf, the failure is logged and the same URI goes to
     * openWebPage.
     */
    public static void openPdf(Context context, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(uri, "application/pdf");
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(Intent.createChooser(intent, context.getString(R.string.ap_open_pdf_file)));
        } else {
            APLog.e("startPdfReader()", "PDF reader app doesn't exist");
            openWebPage(context, uri);
        }
    }

    /**
     * A null context makes the call do nothing. An empty or invalid URL, or a null parse result,
     * shows a toast and returns. The toast uses the web page error for WEB_PAGE and the PDF error
     * for any other type.
     */
    public static void openUrl(Context context, String urlToLoad, LinkType typeOfFile) {
        try {
            if (context != null) {
                // Check if URL is not empty and valid.
                if (urlToLoad == null || urlToLoad.isEmpty() || !URLUtil.isValidUrl(urlToLoad)) {
                    APLog.e("loadUrl()", "Invalid URL: " + urlToLoad);

                    Toast.makeText(context,
                            context.getString(typeOfFile == LinkType.WEB_PAGE ? R.string.ap_error_cannot_open_web_page : R.string.ap_error_cannot_open_pdf),
                            Toast.LENGTH_LONG).show();
                    return;
                }

                Uri uriFromUrl = Uri.parse(urlToLoad);
                if (uriFromUrl == null) {
                    APLog.e("loadUrl()", "Null URI from URL: " + urlToLoad);

                    Toast.makeText(context,
                            context.getString(typeOfFile == LinkType.WEB_PAGE ? R.string.ap_error_cannot_open_web_page : R.string.ap_error_cannot_open_pdf),
                            Toast.LENGTH_LONG).show();
                    return;
                }

                switch (typeOfFile) {
                    case WEB_PAGE:
                        SdkUtils.openWebPage(context, uriFromUrl);
                        break;
                    case PDF:
                        SdkUtils.openPdf(context, uriFromUrl);
                        break;
                }
            }
        } catch (Exception e) {
            APLog.e("loadUrl()", "Problem while loading url", e);

            Toast.makeText(context, context.getString(R.string.ap_error_unknown), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Maps a rect in an image to its coordinates after the image is rotated by the given degrees;
     * right and bottom here are distances to the image edges. A negative angle gets 360 added
     * once, so -90 becomes 270. Example: image 100x50, rect (10, 5, 30, 15) at 90 degrees gives
     * (5, 70, 15, 90).
     */
    public static Rect rotateRect(Rect rect, int imageWidth, int imageHeight, int imageRotationDegrees, Rect output) {
        if (output == null) { output = new Rect(); }
        imageRotationDegrees = imageRotationDegrees >= 0 ? imageRotationDegrees : 360 + imageRotationDegrees;
        int left = rect.left;
        int top = rect.top;
        int right = imageWidth - rect.right;
        int bottom = imageHeight - rect.bottom;

        // An angle other than 0, 90, 180 or 270 after the adjustment matches no case, so output
        // returns unchanged, and a passed-in output is reused rather than allocated.
        switch(imageRotationDegrees) {
            case 0:
                output.set(left, top, rect.right, rect.bottom);
                break;
            case 90:
                output.set(top, right, rect.height() + top, rect.width() + right);
                break;
            case 180:
                output.set(right, bottom, rect.width() + right, rect.height() + bottom);
                break;
            case 270:
                output.set(bottom, left, rect.height() + bottom, rect.width() + left);
        }

        return output;
    }

    /**
     * Camera feature and permission become 1 or -1, recognition support starts at 1, and
     * cameraSupported is always 0 with checked false. As a result CameraStatus.hasIssues reports
     * only explicit -1 values.
     */
    public static CameraStatus checkCameraStatus(Context context){
        PackageManager packageManager = context.getPackageManager();

        boolean hasCamera = packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA);
        boolean hasAutofocus = packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_AUTOFOCUS);
        int recognitionSupportedStatus = 1;
        int hasCameraStatus = hasCamera ? 1 : -1;

        boolean hasCameraPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
        int hasCameraPermissionStatus = hasCameraPermission ? 1 : -1;

        try{
            // The status is built only in the catch; if this call returned normally, execution
            // would reach throw null, which raises NullPointerException.
            CameraController.checkBlockingOperation();
        } catch (BlockingOperationException e) {
            // Recognition support becomes -1 only when the core is initialized and reports the
            // device unsupported. An uninitialized core gives 0, not checked.
            if(RecognitionCore.isInitialized()){
                RecognitionCore core = RecognitionCore.getInstance(context);
                if(!core.isDeviceSupported()){
                    recognitionSupportedStatus = -1;
                }
            } else {
                recognitionSupportedStatus = 0;
            }

            return new CameraStatus(false, recognitionSupportedStatus, hasCameraStatus, hasCameraPermissionStatus, 0);
        }

        // checkBlockingOperation() always throws
        throw null;
    }
}
