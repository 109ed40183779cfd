/*
 * One complaint row: number, type, docket number and update date, all as strings. ViewFragment
 * fills one per compDtls entry, with "" for missing keys, and passes the list to ComplaintAdapter.
 */
package com.selvaro.gaticonsumer.model;

public class Complain {

    /**
     * Package-private, so other classes in the model package can read these fields without the
     * accessors.
     */
    String ComplantNo;
    String ConplantType;
    String DocketNo;
    String UpdateDate;

    public String getUpdateDate() {
        return UpdateDate;
    }

    public void setUpdateDate(String updateDate) {
        UpdateDate = updateDate;
    }

    public String getComplantNo() {
        return ComplantNo;
    }

    public void setComplantNo(String complantNo) {
        ComplantNo = complantNo;
    }

    public String getConplantType() {
        return ConplantType;
    }

    public void setConplantType(String conplantType) {
        ConplantType = conplantType;
    }

    public String getDocketNo() {
        return DocketNo;
    }

    public void setDocketNo(String docketNo) {
        DocketNo = docketNo;
    }
}
