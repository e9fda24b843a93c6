package net.talrolor.ltvendor.model;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The request carries the From and To dates; the reply lists the reconciliation rows under
 * lsList.
 */
public class GetReconciliationDao {

    @SerializedName("From")
    @Expose
    private String From;
    @SerializedName("To")
    @Expose
    private String To;
    @SerializedName("lsList")
    @Expose
    private List<LsListDao> lsListDaoList;

    public void setFrom(String from) {
        this.From = from;
    }

    public void setTo(String to) {
        this.To = to;
    }

    public List<LsListDao> getLsListDaoList() {
        return lsListDaoList;
    }

}
