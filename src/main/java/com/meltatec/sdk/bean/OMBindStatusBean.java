package com.meltatec.sdk.bean;

import com.google.gson.annotations.SerializedName;

/**
 * One login type of the bind list; reportStatus 1 means bound, stringNumber is what the row shows.
 */
public class OMBindStatusBean {

    @SerializedName("type_name")
    public String typeName;
    @SerializedName("report_status")
    public int reportStatus;
    @SerializedName("string_number")
    public String stringNumber;

    public int getReportStatus() {
        return reportStatus;
    }

    public String getStringNumber() {
        return stringNumber;
    }

    public String getTypeName() {
        return typeName;
    }
}
