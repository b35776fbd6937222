/*
 * Product, stock, workflow and cloud-product calls against two path families. Most methods post a
 * field map through formPostWithBaseParams to an /upframe/api path and parse the reply with
 * MyNewObserver. classificationList and productNewList instead send a GET to a /mo/version1 path
 * on BC.API_URL through an OrderObserver, like the order calls. Each method pairs its path with a
 * fixed transport and observer, and no state is kept. The listener gets the bean of the class
 * handed to its observer.
 */
package com.norvovel.cavsmart.net.Subscribe;

import com.norvovel.cavsmart.app.BC;
import com.norvovel.cavsmart.bean.BaseResponse;
import com.norvovel.cavsmart.bean.ClassiNewBean;
import com.norvovel.cavsmart.bean.CloudProductBean;
import com.norvovel.cavsmart.bean.InorOutRecordListBean;
import com.norvovel.cavsmart.bean.ProductListBean;
import com.norvovel.cavsmart.bean.ProductNewListBean;
import com.norvovel.cavsmart.bean.ProductSubListBean;
import com.norvovel.cavsmart.bean.ProductTypeBean;
import com.norvovel.cavsmart.bean.SelProgrammeBean;
import com.norvovel.cavsmart.bean.StockListBean;
import com.norvovel.cavsmart.bean.TradeListBean;
import com.norvovel.cavsmart.net.MyNewObserver;
import com.norvovel.cavsmart.net.OnCallbackListener;
import com.norvovel.cavsmart.net.OrderObserver;

import java.util.HashMap;

public class ProductSubscribe extends BSubscribe{

    /**
     * 获取产品运行类型--获取组态完整树
     */
    public static void getProductSystemType(HashMap<String, String>body,OnCallbackListener<ProductTypeBean> listener){
        // formPostWithBaseParams takes no base URL, so the host comes from the helper. The
        // caller's map is posted as the form fields.
        String  l="/upframe/api/product/system";
        formPostWithBaseParams(l,body,new MyNewObserver(listener,ProductTypeBean.class));
    }

    /**
     * 获取交易
     */
    public static void getBusinessTrade(HashMap<String,String>body,OnCallbackListener<TradeListBean> listener){
        // The body map is passed as given, and the reply parses as TradeListBean.
        formPostWithBaseParams("/upframe/api/business/getBusinessTrade",body,new MyNewObserver(listener,TradeListBean.class));
    }

    /**
     * 库存
     */
    public static void getStockList(HashMap<String,String>body,OnCallbackListener<StockListBean> listener){
        // Read call under the productStock path; the reply parses as StockListBean.
        formPostWithBaseParams("/upframe/api/finace/productStock/getStockList",body,new MyNewObserver(listener,StockListBean.class));
    }

    /**
     * 出入库
     */
    public static void getProductChangeLogWithWorkFlowList(HashMap<String,String>body,OnCallbackListener<InorOutRecordListBean> listener){
        // Change log under the same productStock path as getStockList, parsed as
        // InorOutRecordListBean.
        formPostWithBaseParams("/upframe/api/finace/productStock/getProductChangeLogWithWorkFlowList",body,new MyNewObserver(listener,InorOutRecordListBean.class));
    }

    /**
     * 更新库存
     */
    public static void updateProductNum(HashMap<String,String>body,OnCallbackListener<BaseResponse> listener){
        // Write call under productStock. Unlike the two reads on that path, the reply parses only
        // as BaseResponse.
        formPostWithBaseParams("/upframe/api/finace/productStock/updateProductNum",body,new MyNewObserver(listener,BaseResponse.class));
    }

    /**
     * 云超市--系统组态条件查询
     */
    public static void cloudProductSystem(HashMap<String,String>body,OnCallbackListener<CloudProductBean> listener){
        // Cloud-product condition query; the reply parses as CloudProductBean rather than the
        // ProductTypeBean of getProductSystemType.
        formPostWithBaseParams("/upframe/api/cloudProduct/system",body,new MyNewObserver(listener,CloudProductBean.class));
    }


    /**
     * 系统事业部交易等主类型
     */
    public static void getProductType(OnCallbackListener<ProductListBean>listener){
        // This call has no filter, so a fresh empty map is sent rather than null.
        // UserSubscibe.receivingList passes null instead.
        formPostWithBaseParams("/upframe/api/product/getProductType",new HashMap<>(),new MyNewObserver(listener,ProductListBean.class));
    }


    /**
     * 根据条件查询产品
     */
    public static void selProductListByType(HashMap<String,String>body,OnCallbackListener<ProductSubListBean>listener){
        // The path ends in selProductListByType1, not the method name. This call,
        // selCloudProductListByType and selectProductByLikeifStr all reply with
        // ProductSubListBean, so one listener type serves all three.
        formPostWithBaseParams("/upframe/api/product/selProductListByType1", body,new MyNewObserver(listener,ProductSubListBean.class));
    }


    /**
     *
     * 获取云超市产品列表
     */
    public static void selCloudProductListByType(HashMap<String,String>body,OnCallbackListener<ProductSubListBean>listener){
        // Same reply class as selProductListByType, only on the cloudProduct path.
        formPostWithBaseParams("/upframe/api/cloudProduct/selCloudProductListByType",body,new MyNewObserver(listener,ProductSubListBean.class));
    }

    /**
     *提交产品订单所需的品牌等级分类
     */
    public static void classificationList(HashMap<String,String>body,OnCallbackListener<ClassiNewBean> listener){
        // One of the two GETs in this class. It goes to BC.API_URL with an OrderObserver, matching
        // the order calls, not the /upframe/api ones.
        String l="/mo/version1/cloudproduct/agent/classification/listAll/BusinessId";
        get(BC.API_URL,l,body,new OrderObserver(listener,ClassiNewBean.class));
    }

    /**
     *
     * 列表查找产品
     */
    public static void selectProductByLikeifStr(HashMap<String,String>body,OnCallbackListener<ProductSubListBean>listener){
        // Third caller of ProductSubListBean; the path is its only difference from
        // selProductListByType.
        formPostWithBaseParams("/upframe/api/product/selectProductByLikeifStr", body,new MyNewObserver(listener,ProductSubListBean.class));
    }

    /**
     *新产品库界面
     */
    public static void productNewList(HashMap<String,String>body,OnCallbackListener<ProductNewListBean>listener){
        // Second GET on BC.API_URL with an OrderObserver. The reply parses as ProductNewListBean.
        String l="/mo/version1/cloudproduct/agent/product/new/page";
        get(BC.API_URL, l,body,new OrderObserver(listener,ProductNewListBean.class));
    }

    /**
     * 获取流程详情
     */
    public static void selprogramme(String pid, OnCallbackListener<SelProgrammeBean> listener){
        // This starts from getMap() rather than a caller map, so whatever that map already holds
        // is posted along with programmeId.
        HashMap<String,String>body =getMap();
        // A null pid is stored as is, since HashMap accepts null values.
        body.put("programmeId",pid);
        String  l="/upframe/api/workflow/selProgramme";
        formPostWithBaseParams(l,body,new MyNewObserver(listener,SelProgrammeBean.class));
    };

}
