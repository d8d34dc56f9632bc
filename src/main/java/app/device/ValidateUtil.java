package app.device;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Input rules for the login, account and real-name forms.
 */
public class ValidateUtil {

    public static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");
    public static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");
    /** 6 to 20 characters, no spaces. */
    public static final Pattern PASSWORD = Pattern.compile("^\\S{6,20}$");
    /** Area code (6), birth date yyMMdd (6), sequence (3). */
    public static final Pattern ID_CARD_15 = Pattern.compile("^[1-9]\\d{14}$");
    /** Area code (6), birth date yyyyMMdd (8), sequence (3), check character. */
    public static final Pattern ID_CARD_18 = Pattern.compile("^[1-9]\\d{5}(18|19|20)\\d{9}[\\dXx]$");
    public static final int[] ID_CARD_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    public static final String ID_CARD_CHECK_CODES = "10X98765432";

    public static boolean isValidPhone(String phone) {
        return phone != null && PHONE.matcher(phone).matches();
    }

    public static boolean isEmail(String email) {
        return email != null && EMAIL.matcher(email).matches();
    }

    public static boolean isValidEmail(String email) {
        return isEmail(email);
    }

    public static boolean isPassword(String password) {
        return password != null && PASSWORD.matcher(password).matches();
    }

    public static boolean isValidPassword(String password) {
        return isPassword(password);
    }

    /**
     * The old 15-digit card: its birth date has a two-digit year in the 1900s.
     */
    public static boolean isIdCard15(String card) {
        if (card == null || !ID_CARD_15.matcher(card).matches()) {
            return false;
        }
        return isPastDate("19" + card.substring(6, 12));
    }

    public static boolean isValidIdCard15(String card) {
        return isIdCard15(card);
    }

    /**
     * The 18-character card: a real birth date and the ISO 7064 MOD 11-2 check character.
     */
    public static boolean isIdCard18(String card) {
        if (card == null || !ID_CARD_18.matcher(card).matches() || !isPastDate(card.substring(6, 14))) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (card.charAt(i) - '0') * ID_CARD_WEIGHTS[i];
        }
        return Character.toUpperCase(card.charAt(17)) == ID_CARD_CHECK_CODES.charAt(sum % 11);
    }

    public static boolean isValidIdCard18(String card) {
        return isIdCard18(card);
    }

    /**
     * True for an existing calendar day (yyyyMMdd) that is not in the future.
     */
    public static boolean isPastDate(String yyyyMMdd) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
        format.setLenient(false);
        try {
            Date date = format.parse(yyyyMMdd);
            return date != null && !date.after(new Date());
        } catch (ParseException e) {
            return false;
        }
    }
}
