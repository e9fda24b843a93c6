/*
 * Declares the REST calls the app makes through Retrofit. Each call returns an RxJava 1 Observable
 * that runs the request when subscribed and emits the reply, converted to the declared type.
 * ApiUtils.getAPIService turns this interface into a client, and each annotation's path is
 * resolved against the base URL given there. Every POST sends its argument as the body and
 * declares a reply of that same class, either alone or as list elements, so one model carries both
 * input fields and result fields. The three GET calls take no argument and expect a JSON array
 * back.
 */
package net.talrolor.ltvendor.api;

import java.util.List;

import net.talrolor.ltvendor.model.CheckInvNoDao;
import net.talrolor.ltvendor.model.DeleteComplianceDao;
import net.talrolor.ltvendor.model.DeleteImageFileDao;
import net.talrolor.ltvendor.model.DeleteProjectDao;
import net.talrolor.ltvendor.model.ForgotPasswordDao;
import net.talrolor.ltvendor.model.GetCommentsInvoiceIdDao;
import net.talrolor.ltvendor.model.GetInvoiceNoDao;
import net.talrolor.ltvendor.model.GetInvoiceSummaryByProjectDao;
import net.talrolor.ltvendor.model.GetReconciliationDao;
import net.talrolor.ltvendor.model.InsertCommentsDao;
import net.talrolor.ltvendor.model.InsertInvoiceDao;
import net.talrolor.ltvendor.model.InsertProjectDao;
import net.talrolor.ltvendor.model.InvoiceSummaryDao;
import net.talrolor.ltvendor.model.LoginDao;
import net.talrolor.ltvendor.model.ProjectDao;
import net.talrolor.ltvendor.model.SubmitDocumentDao;
import net.talrolor.ltvendor.model.UpdateGSTFileStatusDao;
import net.talrolor.ltvendor.model.UpdateInvoiceDao;
import net.talrolor.ltvendor.model.UpdateInvoiceFileStatusDao;
import net.talrolor.ltvendor.model.VendorDao;
import net.talrolor.ltvendor.model.VendorDetailDao;
import net.talrolor.ltvendor.model.VendorSummaryDao;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

import rx.Observable;

public interface ApiService {

    /**
     * Login sends its LoginDao and reads the reply into a new LoginDao instance, so the request
     * object is not updated in place.
     */
    @POST("Login")
    Observable<LoginDao> checkLogin(@Body LoginDao loginDao);

    @POST("CheckInvoiceNumber")
    Observable<CheckInvNoDao> checkInvoiceNumber(@Body CheckInvNoDao invNoDao);

    @POST("InsertProject")
    Observable<InsertProjectDao> insertProject(@Body InsertProjectDao insertProjectDao);

    @POST("DeleteProject")
    Observable<DeleteProjectDao> deleteProject(@Body DeleteProjectDao deleteProjectDao);

    @POST("ForgetPassword")
    Observable<ForgotPasswordDao> forgotPasswordDetails(@Body ForgotPasswordDao forgotPasswordDao);

    @POST("DeleteComplianceApplication")
    Observable<DeleteComplianceDao> deleteComplianceApplication(@Body DeleteComplianceDao deleteComplianceDao);

    /**
     * No body is sent; each element of the returned array becomes one ProjectDao, and an empty
     * array gives an empty list.
     */
    @GET("GetProjects")
    Observable<List<ProjectDao>> getProject();

    @GET("GetVendors")
    Observable<List<VendorDao>> getVendors();

    /**
     * Shares InvoiceSummaryDao with GetInvoiceSummary and GetInvoiceSummaryByInvoiceNumber: one
     * instance is the filter that is sent, and each returned row is a new instance of the same
     * class.
     */
    @POST("GetFilterInvoiceSummary")
    Observable<List<InvoiceSummaryDao>> getFilterInvoiceSummary(@Body InvoiceSummaryDao invoiceSummaryDao);

    @POST("GetVendorDetail")
    Observable<List<VendorDetailDao>> getVendorDetail(@Body VendorDetailDao vendorDetailDao);

    @GET("GetVendorSummary")
    Observable<List<VendorSummaryDao>> getVendorSummaryDao();

    @POST("GetInvoiceNumber")
    Observable<List<GetInvoiceNoDao>> getInvoiceNumberList(@Body GetInvoiceNoDao getInvoiceNoDao);

    @POST("GetReconciliation")
    Observable<GetReconciliationDao> getReconciliationDetail(@Body GetReconciliationDao getReconciliationDao);

    @POST("GetCommentsByInvoiceid")
    Observable<GetCommentsInvoiceIdDao> getCommentsByInvoiceidJsonDetails(@Body GetCommentsInvoiceIdDao getCommentsInvoiceIdDao);

    @POST("InsertInvoice")
    Observable<InsertInvoiceDao> insertInvoiceDetails(@Body InsertInvoiceDao insertInvoiceDao);

    @POST("UpdateInvoice")
    Observable<UpdateInvoiceDao> updateInvoiceDetails(@Body UpdateInvoiceDao updateInvoiceDao);

    @POST("GetInvoiceSummary")
    Observable<List<InvoiceSummaryDao>> getInvoiceSummary(@Body InvoiceSummaryDao invoiceSummaryDao);

    /**
     * Paths are used exactly as written, letter case included, so renaming one here or on the
     * server breaks the call until both match again.
     */
    @POST("UPdateInvoiceFileStatus")
    Observable<UpdateInvoiceFileStatusDao> updateInvoiceFileStatus(@Body UpdateInvoiceFileStatusDao updateInvoiceFileStatusDao);

    @POST("UPdateGSTFileStatus")
    Observable<UpdateGSTFileStatusDao> updateGSTFileStatus(@Body UpdateGSTFileStatusDao updateGSTFileStatusDao);

    @POST("InsertComments")
    Observable<InsertCommentsDao> insertCommentsDetails(@Body InsertCommentsDao insertCommentsDao);

    @POST("SubmitDocument")
    Observable<SubmitDocumentDao> submitDocumentDetails(@Body SubmitDocumentDao submitDocumentDao);

    /**
     * ByProjectId, ByDate and ByVendor send and return the same GetInvoiceSummaryByProjectDao and
     * differ only in path, so the caller must set the fields that the chosen path filters on.
     */
    @POST("GetInvoiceSummaryByProjectId")
    Observable<List<GetInvoiceSummaryByProjectDao>> getInvoiceSummaryByProjectIdDetails(@Body GetInvoiceSummaryByProjectDao getInvoiceSummaryByProjectDao);

    @POST("GetInvoiceSummaryByDate")
    Observable<List<GetInvoiceSummaryByProjectDao>> getInvoiceSummaryByDate(@Body GetInvoiceSummaryByProjectDao getInvoiceSummaryByProjectDao);

    @POST("GetInvoiceSummaryByVendor")
    Observable<List<GetInvoiceSummaryByProjectDao>> getInvoiceSummaryByVendorDetails(@Body GetInvoiceSummaryByProjectDao getInvoiceSummaryByProjectDao);

    /**
     * DeleteInvoiceFile and DeleteGSTFile take the same DeleteImageFileDao; the model has no field
     * naming the kind of file, so which kind is targeted follows from the method called.
     */
    @POST("DeleteInvoiceFile")
    Observable<DeleteImageFileDao> deleteInvoiceFileDetails(@Body DeleteImageFileDao deleteImageFileDao);

    @POST("DeleteGSTFile")
    Observable<DeleteImageFileDao> deleteGstFileDetails(@Body DeleteImageFileDao deleteImageFileDao);

    @POST("GetInvoiceSummaryByInvoiceNumber")
    Observable<List<InvoiceSummaryDao>> getInvoiceSummaryByInvoiceNumber(@Body InvoiceSummaryDao invoiceSummaryDao);

}
