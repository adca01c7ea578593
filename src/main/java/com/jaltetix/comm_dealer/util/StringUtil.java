/*
 * Formats numbers for display (thousands commas, fixed decimals, 万 units), builds icon and colour
 * spans, and masks and checks text. The number formatters chain together: formatInt and formatLong
 * feed formatThousands, formatFloat groups only its integer part through it, and formatWan builds
 * on formatFloat. isEmpty also treats the exact text "0" as empty, and ToastUtil relies on that
 * through isNotEmpty. Every method is static and the class keeps no state.
 */
package com.jaltetix.comm_dealer.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;

import com.jaltetix.comm_dealer.widget.ImageCenterSpan;

import java.math.BigDecimal;
import java.net.URLDecoder;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 字符串的常用操作
 */
public class StringUtil{

	// 检查是否为手机
	public static boolean isPhoneNumber(String phoneNumber){
		if(TextUtils.isEmpty(phoneNumber)){
			return false;
		}
		// matches() needs the whole text to fit: a 1 followed by exactly ten digits, so spaces, a
		// + prefix or a twelfth digit give false.
		Pattern pattern = Pattern.compile("1\\d{10}");
		Matcher matcher = pattern.matcher(phoneNumber);
		if(matcher.matches()){
			return true;
		}
		return false;
	}

	// 验证邮箱
	public static boolean isEmail(String email){
		if(TextUtils.isEmpty(email)){
			return false;
		}

		// The part before @ allows letters, digits, underscores and dots but no plus sign; the
		// whole text must fit, so user_1.x@mail-host.com passes and a trailing space fails.
		Pattern pattern = Pattern.compile("[a-zA-Z0-9_\\.]+@[a-zA-Z0-9-]+[\\.a-zA-Z]+");
		Matcher matcher = pattern.matcher(email);
		if(matcher.matches()){
			return true;
		}
		return false;
	}

	/**
	 * 格式千分位(例如：12345->12,345)
	 */
	public static String formatThousands(String value){

		if(value == null){
			return "";
		}
		String string = value;
		if(string.length() > 3){
			StringBuilder sb = new StringBuilder(string);
			// number is how many commas go in and temp is the length of the leading group: 12345
			// gives number 1 and temp 2, so a comma goes at 2 and the result is 12,345.
			int number = (sb.length() - 1) / 3;
			int i = 1;
			int temp = sb.length() % 3 == 0 ? 3 : sb.length() % 3;
			for(i = 1; i <= number; i++){
				// Commas are inserted right to left so earlier positions stay valid: 1234567 gets
				// one at 4 (1234,567), then one at 1 (1,234,567).
				sb.insert(temp + (number - i) * 3, ",");
			}
			// A leading minus counts as a character, so "-123" first becomes "-,123"; the replace
			// removes that stray comma.
			string = sb.toString().replace("-,", "-");
		}
		return string;
	}

	/**
	 * 将int类型数据格式化为字符串 例如：1234567～1,234,567
	 */
	public static String formatInt(int value){
		String string = String.valueOf(value);
		return formatThousands(string);
	}

	/**
	 * 将long类型数据格式化为字符串 例如：1234567～1,234,567
	 */
	public static String formatLong(long value){
		String string = String.valueOf(value);
		return formatThousands(string);
	}

	/**
	 * 将数字格式化成字符串2221.22->2,221.22 2->2.00 2.138->2.14
	 */
	public static String formatFloat(float value, int numberOfDigits){
		boolean isMinus = false;
		String string = "";
		if(value < 0){
			isMinus = true;
		}
		if(isMinus){
			value = 0 - value;
		}
		string = String.valueOf(value);
		if(numberOfDigits == 2){
			// ".00" drops the leading zero, so 0.5 gives ".50", and the empty integer part is set
			// to 0 below; DecimalFormat rounds half-even by default.
			DecimalFormat decimalFormat = new DecimalFormat(".00", DecimalFormatSymbols.getInstance(Locale.US));
			string = decimalFormat.format(value);
		}
		// Only the part before the dot is grouped: 2221.22 gives 2,221 followed by .22.
		String leftNumber = formatThousands(string.substring(0, string.indexOf(".")));
		if(TextUtils.isEmpty(leftNumber)){
			leftNumber = "0";
		}
		string = (isMinus ? "-" : "") + leftNumber + string.substring(string.indexOf("."), string.length());
		return string;
	}

	/**
	 * value with exactly digits decimals, rounded half up and without grouping: 12345.678f, 2 gives
	 * "12345.68".
	 */
	public static String formatDecimal(float value, int digits){
		// The float goes through String.valueOf first, so BigDecimal scales its short decimal
		// text: 0.1f is rounded as 0.1, not as its longer binary value.
		return new BigDecimal(String.valueOf(value)).setScale(digits, BigDecimal.ROUND_HALF_UP).toPlainString();
	}

	public static String format(float value, int digits){
		return formatDecimal(value, digits);
	}

	/**
	 * 将"320000"转成"32万" 否则返回源字符串
	 */
	public static String formatWanText(String src){
		String ret = src;
		// Only four zeros at the very end count: "3200000" gives "320万", while "320005" comes back
		// unchanged.
		if(src.lastIndexOf("0000") != -1 && src.lastIndexOf("0000") + 4 == src.length()){
			ret = src.substring(0, src.length() - 4) + "万";
		}
		return ret;
	}

	/**
	 * 将long类型数值按万位文本格式化，末尾为"0000"时转成"万"
	 */
	public static String formatLongWan(long src){
		return formatWanText(String.valueOf(src));
	}

	/**
	 * 使用万代替，保留两位小数，如果余数为零，则只保留整位
	 */
	public static String formatWan(float money){
		float wan = money / 10000;
		if(wan > 0){
			int wValue = (int) wan;
			float fValue = money % 10000;
			String fs = "";
			if(fValue > 0){
				// 25000 gives remainder 5000, then 0.50, then .50, so the result is 2.50万.
				fs = formatFloat(fValue / 10000, 2);
				// A remainder that rounds up to a whole 万 carries: 29999 gives 1.00 from 0.9999,
				// so the result is 3.00万.
				if(fs.startsWith("1.")){
					return (wValue + 1) + fs.substring(1) + "万";
				}
				fs = fs.replace("0.", ".");
				return wValue + fs + "万";
			}
			else{
				return wValue + "万";
			}
		}
		else{
			if(money == 0){
				return "0";
			}
			else{
				// Negative money is formatted whole: -5000 gives -0.50万.
				return formatFloat(money / 10000, 2) + "万";
			}
		}
	}
	
	/**
	 * 设置图片（小图标）
	 * @param activity
	 * @param ss
	 * @param target 目标字符
	 * @param imgRes 图标源文件
	 * @param width
	 * @param height
	 * 
	 * @return ss
	 */
	public static SpannableString setImageSpan(Activity activity, SpannableString ss, String target ,int imgRes, int width, int height){
		// insert image
        Drawable picture = activity.getResources().getDrawable(imgRes);                
        return insertImageSpan(ss, target, picture, width, height);
        
	}

	public static SpannableString createImageSpanString(Context context, String target, int start, int end, int imgRes, int width, int height){
		Drawable picture = context.getResources().getDrawable(imgRes);
		if(width == 0){
			picture.setBounds(0, 0, picture.getIntrinsicWidth(), picture.getIntrinsicHeight());
		}
		else{
			picture.setBounds(0, 0, width, height);
		}
		ImageCenterSpan imgspan = new ImageCenterSpan(context, imgRes);
		SpannableString ss = new SpannableString(target);
		ss.setSpan(imgspan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return ss;
	}

	/**
	 * 嵌入图标
	 * @param src 字符源
	 * @param target 目标字符
	 * @param pic 图片源
	 * @param width
	 * @param height
	 * 
	 * @return ss
	 */
	public static SpannableString insertImageSpan(SpannableString src, String target, Drawable pic, int width, int height){
		// Width 0 keeps the drawable's own size and ignores height.
		if(width == 0){
			pic.setBounds(0, 0, pic.getIntrinsicWidth(), pic.getIntrinsicHeight());
		}
		else{
			pic.setBounds(0, 0, width, height);
		}
		// Only the first occurrence of target is spanned; a missing target makes indexOf give -1,
		// and setSpan rejects that range.
		src.setSpan(new ImageSpan(pic), src.toString().indexOf(target), src.toString().indexOf(target) + target.length(),
			Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return src;
	}

	/**
	 * 设置字体颜色
	 * @param src 字符源
	 * @param start 开始位置
	 * @param end 结束位置
	 * @param color 颜色
	 * 
	 * @return ss
	 */
	public static SpannableString colorText(String src, int start, int end, int color){
		SpannableString ss = new SpannableString(src);

		ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
		ss.setSpan(colorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return ss;
	}
	
	/**
	 * 掩模处理字符串，长度大于2时只显示首尾各一位字符，中间用"**"代替
	 * @param str 字符源
	 * 
	 * @return 处理后的字符串
	 */
	public static String maskName(String str){
		// "abcd" gives "a**d"; text of one or two characters is returned as it is, and null
		// throws.
		if(str.length() > 2){
			return str.substring(0, 1) + "**" + str.substring(str.length() - 1, str.length());
		}
		return str;
	}
	
	/**
	 * 判断字符串是否为空(null、空白或"0"),为空返回true
	 * @param str 字符源
	 * 
	 * @return boolean
	 */
	public static boolean isEmpty(String str){
		// Only the untrimmed text is compared with "0", so " 0 " is not empty while "0" and "   "
		// are.
		if (str == null || str.trim().length() <= 0 || str.equals("0")){
            return true;
		}
        return false;
	}
	
	/**
	 * 判断字符串是否不为空,不为空返回true
	 * @param str 字符源
	 * 
	 * @return boolean
	 */
	public static boolean isNotEmpty(String str){
		return !isEmpty(str);
	}
	

	public static String urlDecode(String str){
		try {
			// URLDecoder also turns + into a space; a malformed escape such as %zz throws, and the
			// input is then returned undecoded.
			return URLDecoder.decode(str, "utf-8");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return str;
	}

	public static String htmlDecodeUrl(String str){
		try {
			// URL escapes are decoded first, then the HTML is parsed and only its text kept:
			// "a%3Cb%3Ex%3C%2Fb%3E" gives "ax".
			return Html.fromHtml(URLDecoder.decode(str, "utf-8")) + "";
		} catch (Exception e) {
			e.printStackTrace();
		}
		return str;
	}
	
	public static String fromHtml(String str){
		return Html.fromHtml(str) + "";
	}

	public static int randomInt(int maxOffset){
		try {
			Random random = new Random();
			// The result runs from 0 to maxOffset - 1; a maxOffset of 0 or less makes nextInt
			// throw, and 0 is returned.
			return random.nextInt(maxOffset);
		}catch (Exception e){
			e.printStackTrace();
		}


		return 0;
	}

    public static String floatToIntString(float value){
        String result = String.valueOf(value);
        try {
			// 3.0f gives "3.0", which splits into 3 and 0, so "3" is returned; 3.5f keeps "3.5".
			String[] split = result.split("\\.");
			if(split.length > 1) {
				if ("0".equals(split[1]) || "00".equals(split[1])) {
					result = split[0];
				}
			} else {
				result = split[0];
			}
		} catch (Exception e) {
        	e.printStackTrace();
		}

        return result;
    }

	/**
	 * null gives "", any other text is returned as it is.
	 */
	public static String nullToEmpty(String str){
		return str == null ? "" : str;
	}
}
