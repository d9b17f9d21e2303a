/*
 * Prints the current moment once in a fixed numeric pattern, then in the FULL date style for three
 * locales.
 */
package pscs.test;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateFormatExample {
	
	public static void main(String[] args) throws ParseException {
		Date date = new Date();
		
		// 获取各地区的日期格式
		DateFormat enFormat = DateFormat.getDateInstance(DateFormat.FULL, Locale.ENGLISH);   // en
		// Locale.CHINA is zh_CN. Its FULL style writes the year, month, day and weekday in
		// Chinese.
		DateFormat cnFormat = DateFormat.getDateInstance(DateFormat.FULL, Locale.CHINA);   // zh_CN
		DateFormat deFormat = DateFormat.getDateInstance(DateFormat.FULL, Locale.GERMANY);  // de_DE
				
		// 格式化日期
		System.out.println("标准格式: " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date));
		System.out.println("中国格式: " + cnFormat.format(date));
		System.out.println("英国格式: " + enFormat.format(date));
		System.out.println("德国格式: " + deFormat.format(date));

	}

}
