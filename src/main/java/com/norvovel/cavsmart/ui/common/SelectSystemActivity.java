/*
 * Shows a list of systems, each labelled by its product manager name, where the user toggles any
 * number of entries and then confirms. onCreate reads the optional comma-separated ids of entries
 * already chosen, and getData marks those as chosen once the server list arrives. Each chosen row
 * shows its place in the pick order, and the confirm button posts the ordered selectP list on
 * EventBus with the launch time.
 */
package com.norvovel.cavsmart.ui.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.app.BaseActivity;
import com.norvovel.cavsmart.bean.SystemListBean;
import com.norvovel.cavsmart.bean.event.SelectSystemEvent;
import com.norvovel.cavsmart.net.OnCallbackListener;
import com.norvovel.cavsmart.net.Subscribe.BSubscribe;
import com.norvovel.cavsmart.net.Subscribe.CommonSubscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SelectSystemActivity extends BaseActivity {
	RecyclerView recyclerView;
	/**
	 * Chosen entries in the order they were picked; a row's index here, plus one, is the number
	 * drawn in its circle.
	 */
	List<SystemListBean.DataBean.PmBean> selectP;
	String[] perIds;


	/**
	 * The time value comes back in the result event so the caller can match it to this launch; the
	 * second overload starts with nothing preselected.
	 */
	public  static void launch(Context context, long time, String perIdstr){
		Intent intent = new Intent(context, SelectSystemActivity.class);
		intent.putExtra("sysIds", perIdstr);
		intent.putExtra("time", time);
		context.startActivity(intent);
	}
	public  static void launch(Context context, long time){
		Intent intent = new Intent(context, SelectSystemActivity.class);
		intent.putExtra("time", time);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		selectP = new ArrayList<>();
		String perIdstr =  getIntent().getStringExtra("sysIds");
		// An empty or absent id string leaves perIds null, which getData treats as nothing
		// preselected.
		if (!TextUtils.isEmpty(perIdstr))
			perIds=perIdstr.split(",");
		setContentWithTitle("选择系统",R.layout.a_selectallpersion);

		recyclerView = findViewById(R.id.recycler_selectpersion);
		recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));


		findViewById(R.id.tv_customer_search_add).setOnClickListener(v -> {
			EventBus.getDefault().post(new SelectSystemEvent(getIntent().getLongExtra("time", 0), selectP));
			finish();
		});

		getData();
	}

	private void getData() {
		HashMap<String, String> map = BSubscribe.getMap();
		map.put("columnId","26");
		map.put("start","0");
		map.put("pageSize","9999");
		CommonSubscribe.systemList(map, new OnCallbackListener<SystemListBean>() {
			@Override
			public void onSuccess(SystemListBean o) {
				if (o != null && o.getData() != null) {
					// Preselection follows the order of the passed ids, not the server order: with
					// ids "5,3", the entry whose manager id is 5 gets number 1 and the one with 3
					// gets number 2. An id that appears in several entries adds each of them.
					if (perIds!=null && perIds.length>0){
						//选中的人有值时处理同步
						for (String perId : perIds){
							for (int i = 0; i <o.getData().size() ; i++) {
								if (perId.equals(o.getData().get(i).getPm().getProduct_manager_id())){
									selectP.add(o.getData().get(i).getPm());
								}
							}
						}
					}

					recyclerView.setAdapter(new SelectAdapter(o.getData()));

				}
			}

			@Override
			public void onFault(int errorCode, String msg) {

			}
		});
	}


	class SelectAdapter extends RecyclerView.Adapter<SelectAdapter.SelectHolder> {
		List<SystemListBean.DataBean> persionBeans;

		public SelectAdapter(List<SystemListBean.DataBean> persionBeans) {
			this.persionBeans = persionBeans;
		}

		@NonNull
		@Override
		public SelectHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
			return new SelectHolder(View.inflate(parent.getContext(), R.layout.item_selectpersion, null));
		}

		@Override
		public void onBindViewHolder(@NonNull SelectHolder holder, int position) {
			holder.tvName.setText(persionBeans.get(position).getPm().getProduct_manager_name());

			// The number in the circle comes from the entry's index in selectP: -1 means not
			// chosen and shows an outlined empty circle, while index 0 shows "1" on a filled
			// circle.
			int index = findIsSelect(persionBeans.get(position).getPm().getProduct_manager_id());
			if (index<0){
				holder.tvIon.setText(null);
				holder.tvIon.setBackgroundResource(R.drawable.corner_circle_str_green);
			}else{
				holder.tvIon.setText((index+1)+"");
				holder.tvIon.setBackgroundResource(R.drawable.corner_circle_green);
			}
			// Tapping toggles the entry; removing one shifts later picks down by one, so after the
			// full refresh their numbers close the gap.
			holder.itemView.setOnClickListener(v -> {
				if (selectP.contains(persionBeans.get(position).getPm()))
					selectP.remove(persionBeans.get(position).getPm());
				else
					selectP.add(persionBeans.get(position).getPm());

				notifyDataSetChanged();
			});

		}

		@Override
		public int getItemCount() {
			return persionBeans.size();
		}

		class SelectHolder extends RecyclerView.ViewHolder {

			TextView tvName,tvIon;

			public SelectHolder(@NonNull View itemView) {
				super(itemView);
				tvName = itemView.findViewById(R.id.tv_selectpersion_name);
				tvIon = itemView.findViewById(R.id.tv_selectpersion_icon);
			}
		}
	}

	/**
	 * Searches by manager id rather than by object, returning the first match's index, or -1 when
	 * the id is absent or selectP is empty.
	 */
	private int findIsSelect(String id){
		for (int i = 0; i < selectP.size(); i++) {
			if (selectP.get(i).getProduct_manager_id().equals(id)){
				return i;
			}
		}
		return -1;
	}
}
