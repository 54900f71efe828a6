/*
 * A card that shows one case: it inflates its layout once when built, then setView fills the
 * title, body, images, publisher details, one featured-reason tag and the counters from a
 * SearchCaseVo. Every constructor ends in the three-argument one, which calls initView, so the
 * child views are found before any setView call. Tapping the tag goes through onTagClick to the
 * OnCaseClickListener set by setOnMyClickListener, passing this view and the case bound by the
 * latest setView.
 */
package com.common.base.view.widget.business;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.common.base.R;
import com.common.base.model.search.SearchCaseVo;
import com.common.base.util.TextFormatUtils;
import com.common.base.util.TextViewUtils;
import com.common.base.view.widget.SingeLinePhotoView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：公共的进行案例显示的控件
 */
public class BaseCaseShowView extends FrameLayout {

    /**
     * Child views found by id in initView; setView uses them directly, so each id must exist in
     * the inflated layout.
     */
    TextView titleView;
    TextView contentView;
    SingeLinePhotoView photoView;
    TagFlowLayout tagLayout;
    TextView  timeView;
    TextView watchTimesView;
    TextView zanTimesView;

    //上锤人信息
    TextView nameView;//姓名
    TextView positionView;//职位/职称
    TextView typeView;//主任医师
    TextView hospitalView;//医院

    /**
     * Read when a tag is clicked, not when setView runs, so a listener set after binding still
     * gets clicks; while it is null, clicks do nothing.
     */
    private OnCaseClickListener clickListener;
    public BaseCaseShowView(@NonNull Context context) {
        // Chains through the two- and three-argument constructors, so initView runs once whichever
        // constructor is used.
        this(context,null);
    }


    private void initView()
    {
        // Inflating with this view as the root attaches the layout's views as children, which is
        // what lets the findViewById calls below find them.
        LayoutInflater.from(getContext()).inflate(R.layout.common_item_base_case_show,this);

        titleView=findViewById(R.id.tv_case_title);
        contentView=findViewById(R.id.tv_case_content);
        photoView=findViewById(R.id.single_line_photo_view);
        tagLayout=findViewById(R.id.tag_flow_layout);
        timeView=findViewById(R.id.tv_time);
        watchTimesView=findViewById(R.id.tv_watch_times);
        zanTimesView=findViewById(R.id.tv_zan_times);

        //上锤人信息
        nameView=findViewById(R.id.tv_name);
        positionView=findViewById(R.id.tv_positional);

        typeView=findViewById(R.id.tv_type);
        hospitalView=findViewById(R.id.tv_hospital);
    }


    /**
     * tag 点击事件回调，始终返回 false
     */
    private boolean onTagClick(SearchCaseVo caseVo,View view, int position, FlowLayout parent) {
        // The object passed on is the case captured when setView was called, not anything taken
        // from the tag view.
        if(clickListener!=null)
        {
            clickListener.onClick(BaseCaseShowView.this,caseVo);
        }
        // The return value goes back to TagFlowLayout and is false every time, whatever the
        // listener did.
        return false;
    }

    public BaseCaseShowView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public BaseCaseShowView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }



    public void setOnMyClickListener(OnCaseClickListener l)
    {
        clickListener=l;
    }


    /**
     * A null case returns at once, so every view keeps what an earlier call set.
     */
    public void setView(SearchCaseVo vo)
    {
        if(vo==null)
        {
            return;
        }

        //是否有图片，没有则不显示
        List<String> imgList=vo.attachments;
        // A null list and an empty list are handled alike. The photo view is hidden and still
        // given an empty list, which replaces the images from any earlier call.
        if(imgList!=null&&imgList.size()!=0)
        {
            photoView.setVisibility(VISIBLE);
            photoView.setImageToView(imgList);
        }
        else
        {
            photoView.setVisibility(GONE);
            photoView.setImageToView(new ArrayList<>());
        }
        //题目
        titleView.setText(TextFormatUtils.safeString(vo.title));
        //内容
        contentView.setText(TextFormatUtils.safeString(vo.content));
        //姓名
        TextViewUtils.setTextOrEmpty(nameView,TextFormatUtils.safeString(vo.publishedName));
        //职位
        TextViewUtils.setTextOrEmpty(positionView,TextFormatUtils.safeString(vo.positional));
        //主任医师 副主任医师 医生等
        TextViewUtils.setStringOrHide(typeView,vo.level);
        //单位
        TextViewUtils.setStringOrHide(hospitalView,vo.hospitalName);

        // There is at most one tag, the featured reason. For example, null or "" leaves items
        // null, and the tag row is hidden below.
        List<String> items=null;
        if(!TextUtils.isEmpty(vo.featuredReasons))
        {
            items=new ArrayList<>();
            items.add(vo.featuredReasons);
        }
        //标签
        TagAdapter<String> adapter=new TagAdapter<String>(items)
        {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                // Inflated with attachToRoot false, because TagFlowLayout adds the returned view
                // itself.
                View view=LayoutInflater.from(getContext()).inflate(R.layout.common_item_case_tag,tagLayout,false);
                TextView textView=view.findViewById(R.id.tv_tag);
                TextViewUtils.setTextOrEmpty(textView,s==null?"":s);
                return view;
            }
        };

        tagLayout.setAdapter(adapter);
        // The lambda captures this vo, and the listener is replaced on every setView, so a click
        // always reports the latest case.
        tagLayout.setOnTagClickListener((view, position, parent) -> BaseCaseShowView.this.onTagClick(vo,view,position,parent));
        // A null items list and an empty one both hide the tag row.
        if(items==null||items.size()==0)
        {
            tagLayout.setVisibility(GONE);
        }
        else
        {
            tagLayout.setVisibility(VISIBLE);
        }
        //观看次数
        TextViewUtils.setStringOrHide(watchTimesView,vo.fuzzyViewCount);
        //赞次数
        TextViewUtils.setStringOrHide(zanTimesView,vo.fuzzyLikesCount);
        //创建时间
        TextViewUtils.setStringOrHide(timeView,vo.createTime);
        // This runs after the time text is set, so showDate false hides the time even when
        // createTime has a value. When showDate is true, the helper's choice above stands.
        if(!vo.showDate)
        {
            timeView.setVisibility(GONE);
        }
    }
    //回调接口
    public interface OnCaseClickListener{

        /**
         * onTagClick passes this view as view and the bound SearchCaseVo as object.
         */
        void onClick(View view, Object object);

        void onTagsChanged(int num, List<String> items);
    }
}
