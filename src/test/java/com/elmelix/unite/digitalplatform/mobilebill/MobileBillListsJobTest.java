package com.elmelix.unite.digitalplatform.mobilebill;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.mobilebill.adapter.SearchExcelListAdapter;
import com.elmelix.unite.digitalplatform.mobilebill.adapter.UploadResultListAdapter;
import com.elmelix.unite.digitalplatform.mobilebill.bean.SearchFileBean;
import com.elmelix.unite.digitalplatform.mobilebill.bean.UploadResultBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The bill screen's lists: files found are picked into the selection, upload results show their approval. */
@RunWith(RobolectricTestRunner.class)
public class MobileBillListsJobTest {

    private static RecyclerView.ViewHolder bind(RecyclerView.Adapter adapter, Activity activity, int position) {
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        adapter.onBindViewHolder(holder, position);
        return holder;
    }

    private static UploadResultBean result(String date, int state) {
        UploadResultBean bean = new UploadResultBean();
        bean.setDate(date);
        bean.setState(state);
        return bean;
    }

    @Test
    public void filesArePickedAndResultsShowTheirApproval() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        SearchExcelListAdapter files = new SearchExcelListAdapter(activity);
        MutableLiveData<List<SearchFileBean>> selection = new MutableLiveData<>();
        files.setmSelectListBinding(selection);
        SearchFileBean march = new SearchFileBean("bill-2026-03.xlsx", "/sdcard/bill-2026-03.xlsx");
        files.setmSearchFileBeans(new ArrayList<>(Arrays.asList(march)));
        CheckBox box = bind(files, activity, 0).itemView.findViewById(R.id.cb_select_excel);
        box.setChecked(true);
        assertEquals(Arrays.asList(march), selection.getValue());
        box.setChecked(false);
        assertEquals(0, selection.getValue().size());

        UploadResultListAdapter results = new UploadResultListAdapter(activity);
        results.setmUploadResultBeans(Arrays.asList(result("2026-03-01", 5), result("2026-03-02", 6), result("2026-03-03", 1)));
        String[] shown = new String[3];
        for (int i = 0; i < 3; i++) {
            shown[i] = ((TextView) bind(results, activity, i).itemView.findViewById(R.id.tv_mobile_upload_result_state))
                    .getText().toString();
        }
        assertEquals(Arrays.asList("审批通过", "审批不通过", "审批中"), Arrays.asList(shown));
    }
}
