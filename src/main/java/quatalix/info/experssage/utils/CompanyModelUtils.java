/*
 * Provides one shared, lazily built list of courier entries, each created from two strings and a
 * drawable, plus a lookup that finds an entry by its courier value. The list is filled once in the
 * constructor and returned by reference, so every caller sees the same objects.
 */
package quatalix.info.experssage.utils;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import quatalix.info.experssage.R;
import quatalix.info.experssage.model.CompanyModel;

public class CompanyModelUtils {

    private List<CompanyModel> mList;

    /**
     * Holder is initialised on the first getInstance call, and class initialisation makes the
     * constructor run once even across threads.
     */
    public static CompanyModelUtils getInstance() {
        return Holder.SELF;
    }

    private CompanyModelUtils(){
        init();
    }

    /**
     * The insertion order here is the order getCompanyModels exposes.
     */
    private void init(){
        mList = new ArrayList<>();
        mList.add(new CompanyModel("Jne", "jne", R.drawable.jne_id_medium));
        mList.add(new CompanyModel("J&T Express", "jnt", R.drawable.jnt_id_medium));
        mList.add(new CompanyModel("POS Indonesia", "pos", R.drawable.pos_id_medium));
        mList.add(new CompanyModel("TIKI", "tiki", R.drawable.tiki_id_medium));
        mList.add(new CompanyModel("wahana", "wahana", R.drawable.wahana_id_medium));
        mList.add(new CompanyModel("sicepat", "sicepat", R.drawable.sicepat_id_medium));
        mList.add(new CompanyModel("Lion parcel", "lp", R.drawable.lp_id_medium));
        mList.add(new CompanyModel("First logistics", "first", R.drawable.first_id_medium));
        mList.add(new CompanyModel("Jet", "jet", R.drawable.jet_medium));
        mList.add(new CompanyModel("RPX", "rpx", R.drawable.rpx_id_medium));
        mList.add(new CompanyModel("PCP Express", "pcp", R.drawable.pcp_medium));
        mList.add(new CompanyModel("21Express", "dse", R.drawable.dse_medium));
        mList.add(new CompanyModel("SE", "slis", R.drawable.slis_medium));
        mList.add(new CompanyModel("NSS Express", "nss", R.drawable.nss_id_medium));
    }

    public List<CompanyModel> getCompanyModels() {
        return mList;
    }

    /**
     * Exact, case-sensitive match on getCourier, first hit wins; returns null for a null or empty
     * argument or when nothing matches, skipping null entries and null courier values.
     */
    public CompanyModel getCompanyModel(String courier) {
        if (TextUtils.isEmpty(courier)) {
            return null;
        }
        for (CompanyModel model : mList) {
            if (model != null && model.getCourier() != null && model.getCourier().equals(courier)) {
                return model;
            }
        }
        return null;
    }

    static class Holder {
        static  final CompanyModelUtils SELF = new CompanyModelUtils();
    }
}
