/*
 * Registers the data-binding mappers this app merges. collectDependencies returns two mappers, one
 * from the AndroidX base adapters library and one from the expandable text view library.
 */
package air.ltm.Ireadarabic;

import androidx.databinding.MergedDataBinderMapper;

import android.util.SparseIntArray;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends MergedDataBinderMapper {

    static {
        new SparseIntArray(0);
    }

    @Override
    public final List collectDependencies() {
        ArrayList arrayList = new ArrayList(2);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        arrayList.add(new io.github.glailton.expandabletextview.DataBinderMapperImpl());
        return arrayList;
    }
}
