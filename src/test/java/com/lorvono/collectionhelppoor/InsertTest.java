package com.lorvono.collectionhelppoor;

import android.widget.ListView;
import android.widget.TextView;

import com.lorvono.collectionhelppoor.ui.insertdata.InsertDataActivity;
import com.lorvono.collectionhelppoor.ui.localdata.LocalDataActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class InsertTest extends AppTest {

    @Test
    public void finishedHouseholdIsListedInLocalData() throws Exception {
        logIn();
        InsertDataActivity insert = enterHousehold("孙大海", "522627198001010079", "孙小梅", "522627198206140088");
        assertTrue(insert.isFinishing());
        LocalDataActivity local = Robolectric.buildActivity(LocalDataActivity.class).setup().get();
        ListView list = local.findViewById(R.id.local_data_list_view);
        assertEquals(1, list.getAdapter().getCount());
        TextView master = list.getAdapter().getView(0, null, list).findViewById(R.id.master_text_view);
        assertEquals("孙大海", master.getText().toString());
    }
}
