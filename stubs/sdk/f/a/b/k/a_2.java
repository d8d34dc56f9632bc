package f.a.b.k;

/**
 * Stand-in for the Alipay SDK's H5 pay result model, under the member names the SDK calls;
 * a() is getResultCode().
 */
public class a_2 {
    private final String resultCode;

    public a_2(String resultCode) {
        this.resultCode = resultCode;
    }

    /** getResultCode() */
    public String a() {
        return resultCode;
    }
}
