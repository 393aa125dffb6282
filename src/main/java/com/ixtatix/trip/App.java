/*
 * Starts the application process: it creates the file-path helper, registers each module's service
 * name against its implementation class with the shared service manager, starts location and runs
 * the primary startup tasks. These steps run in a fixed order in onCreate, so the services are
 * registered before location or the startup tasks run. The inner Paths class builds a fresh
 * absolute path under the app's internal files directory on each call and caches nothing.
 */
package com.ixtatix.trip;

import android.support.base.BaseApp;

import com.ixtatix.trip.location.LocationManager2;
import com.ixtatix.trip.module.PersonalCenter.checkIllegal.service.IllegalService;
import com.ixtatix.trip.module.PersonalCenter.checkIllegal.service.impl.IllegalServiceImpl;
import com.ixtatix.trip.module.PersonalCenter.info.service.ModifyNumberService;
import com.ixtatix.trip.module.PersonalCenter.info.service.PersonInfoService;
import com.ixtatix.trip.module.PersonalCenter.info.service.PersonPhotoService;
import com.ixtatix.trip.module.PersonalCenter.info.service.impl.ModifyNumberServiceImpl;
import com.ixtatix.trip.module.PersonalCenter.info.service.impl.PersonInfoServiceImpl;
import com.ixtatix.trip.module.PersonalCenter.info.service.impl.PersonPhotoServiceImpl;
import com.ixtatix.trip.module.PersonalCenter.message.service.MessageService;
import com.ixtatix.trip.module.PersonalCenter.message.service.impl.MessageServiceImpl;
import com.ixtatix.trip.module.PersonalCenter.money.service.MoneyService;
import com.ixtatix.trip.module.PersonalCenter.money.service.RechargeService;
import com.ixtatix.trip.module.PersonalCenter.money.service.RefundBalanceService;
import com.ixtatix.trip.module.PersonalCenter.money.service.SafeguardsService;
import com.ixtatix.trip.module.PersonalCenter.money.service.impl.MoneyServiceImpl;
import com.ixtatix.trip.module.PersonalCenter.money.service.impl.RechargeServiceImpl;
import com.ixtatix.trip.module.PersonalCenter.money.service.impl.RefundBalanceServiceImpl;
import com.ixtatix.trip.module.PersonalCenter.money.service.impl.SafeguardsServiceImpl;
import com.ixtatix.trip.module.PersonalCenter.order.service.OrderPayService;
import com.ixtatix.trip.module.PersonalCenter.order.service.OrderService;
import com.ixtatix.trip.module.PersonalCenter.order.service.SettlementService;
import com.ixtatix.trip.module.PersonalCenter.order.service.TripItemService;
import com.ixtatix.trip.module.PersonalCenter.order.service.impl.OrderPayServiceImpl;
import com.ixtatix.trip.module.PersonalCenter.order.service.impl.OrderServiceImpl;
import com.ixtatix.trip.module.PersonalCenter.order.service.impl.SettlementServiceImpl;
import com.ixtatix.trip.module.PersonalCenter.order.service.impl.TripItemServiceImpl;
import com.ixtatix.trip.module.PersonalCenter.suggest.service.SuggestService;
import com.ixtatix.trip.module.PersonalCenter.suggest.service.impl.SuggestServiceImpl;
import com.ixtatix.trip.module.identification.license.DriverLicenseService;
import com.ixtatix.trip.module.identification.license.IdentifyLicenseService;
import com.ixtatix.trip.module.identification.license.impl.DriverLicenseServiceImpl;
import com.ixtatix.trip.module.identification.license.impl.IdentifyLicenseServiceImpl;
import com.ixtatix.trip.module.login.service.AgreementService;
import com.ixtatix.trip.module.login.service.LoginService;
import com.ixtatix.trip.module.login.service.NewPasswordService;
import com.ixtatix.trip.module.login.service.UpGradeService;
import com.ixtatix.trip.module.login.service.impl.AgreementServiceImpl;
import com.ixtatix.trip.module.login.service.impl.LoginServiceImpl;
import com.ixtatix.trip.module.login.service.impl.NewPasswordServiceImpl;
import com.ixtatix.trip.module.login.service.impl.UpGradeServiceImpl;
import com.ixtatix.trip.module.scan.service.SearchCarService;
import com.ixtatix.trip.module.scan.service.impl.SearchCarServiceImpl;
import com.ixtatix.trip.module.settingabout.service.SettingPwdService;
import com.ixtatix.trip.module.settingabout.service.SettingService;
import com.ixtatix.trip.module.settingabout.service.impl.SettingPwdServiceImpl;
import com.ixtatix.trip.module.settingabout.service.impl.SettingServiceImpl;
import com.ixtatix.trip.module.trip.service.IntegralService;
import com.ixtatix.trip.module.trip.service.api.CancelDeliverService;
import com.ixtatix.trip.module.trip.service.api.CheckUseCarStateService;
import com.ixtatix.trip.module.trip.service.api.OperateCarService;
import com.ixtatix.trip.module.trip.service.api.ReserveService;
import com.ixtatix.trip.module.trip.service.impl.CarServiceImpl;
import com.ixtatix.trip.module.trip.service.impl.DeliveryServiceImpl;
import com.ixtatix.trip.module.trip.service.impl.IntegralServiceImpl;
import com.ixtatix.trip.module.trip.service.impl.RentServiceImpl;
import com.ixtatix.trip.module.trip.service.impl.ReserveDeliverServiceImpl;
import com.ixtatix.trip.startup.StartupTasks;
import com.thethird.rentaller.framework.service.IServiceManager;
import com.thethird.rentaller.framework.service.ServiceProvider;

import java.io.File;

/**
 * The application: registers the module services that screens fetch by name through
 * getSystemService, starts locating and runs the startup prefetch.
 */
public class App extends BaseApp {

    /**
     * Set in onCreate; getPaths returns null before that.
     */
    private Paths paths;

    @Override
    public void onCreate() {
        // The base application's own setup runs before anything below.
        super.onCreate();
        paths = new Paths();
        // Registration comes before location and the startup tasks, so service names looked up by
        // name are already known by then.
        registerServices(ServiceProvider.getServiceProvider().getServiceManager());
        // The location singleton is given the application context before it is told to start
        // locating.
        LocationManager2.getInstance().init(this);
        LocationManager2.getInstance().startLocation();
        // A new StartupTasks object is made on each process start; only its primary step runs
        // here.
        new StartupTasks().runPrimary();
    }

    /**
     * Each call pairs an interface's SERVICE_NAME with an implementation class, not an instance;
     * the manager decides when to create it.
     */
    private void registerServices(IServiceManager manager) {
        manager.registerService(LoginService.SERVICE_NAME, LoginServiceImpl.class);
        manager.registerService(UpGradeService.SERVICE_NAME, UpGradeServiceImpl.class);
        manager.registerService(NewPasswordService.SERVICE_NAME, NewPasswordServiceImpl.class);
        manager.registerService(AgreementService.SERVICE_NAME, AgreementServiceImpl.class);
        manager.registerService(PersonInfoService.SERVICE_NAME, PersonInfoServiceImpl.class);
        manager.registerService(ModifyNumberService.SERVICE_NAME, ModifyNumberServiceImpl.class);
        manager.registerService(PersonPhotoService.SERVICE_NAME, PersonPhotoServiceImpl.class);
        manager.registerService(MoneyService.SERVICE_NAME, MoneyServiceImpl.class);
        manager.registerService(RechargeService.SERVICE_NAME, RechargeServiceImpl.class);
        manager.registerService(RefundBalanceService.SERVICE_NAME, RefundBalanceServiceImpl.class);
        manager.registerService(SafeguardsService.SERVICE_NAME, SafeguardsServiceImpl.class);
        manager.registerService(OrderService.SERVICE_NAME, OrderServiceImpl.class);
        manager.registerService(SettlementService.SERVICE_NAME, SettlementServiceImpl.class);
        manager.registerService(OrderPayService.SERVICE_NAME, OrderPayServiceImpl.class);
        manager.registerService(TripItemService.SERVICE_NAME, TripItemServiceImpl.class);
        manager.registerService(MessageService.SERVICE_NAME, MessageServiceImpl.class);
        manager.registerService(IllegalService.SERVICE_NAME, IllegalServiceImpl.class);
        manager.registerService(SuggestService.SERVICE_NAME, SuggestServiceImpl.class);
        manager.registerService(IdentifyLicenseService.SERVICE_NAME, IdentifyLicenseServiceImpl.class);
        manager.registerService(DriverLicenseService.SERVICE_NAME, DriverLicenseServiceImpl.class);
        manager.registerService(SearchCarService.SERVICE_NAME, SearchCarServiceImpl.class);
        manager.registerService(SettingService.SERVICE_NAME, SettingServiceImpl.class);
        manager.registerService(SettingPwdService.SERVICE_NAME, SettingPwdServiceImpl.class);
        manager.registerService(IntegralService.SERVICE_NAME, IntegralServiceImpl.class);
        // In these four trip entries the implementation names differ from the interface names
        // (ReserveService to ReserveDeliverServiceImpl, CancelDeliverService to
        // DeliveryServiceImpl, OperateCarService to RentServiceImpl, CheckUseCarStateService to
        // CarServiceImpl), so change them as pairs.
        manager.registerService(ReserveService.SERVICE_NAME, ReserveDeliverServiceImpl.class);
        manager.registerService(CancelDeliverService.SERVICE_NAME, DeliveryServiceImpl.class);
        manager.registerService(OperateCarService.SERVICE_NAME, RentServiceImpl.class);
        manager.registerService(CheckUseCarStateService.SERVICE_NAME, CarServiceImpl.class);
    }

    /**
     * Callers get null if they ask before onCreate has run.
     */
    public Paths getPaths() {
        return paths;
    }

    /**
     * The files the app keeps its fetched configuration in.
     */
    public class Paths {

        /**
         * Builds the path on every call; neither the directory lookup nor the file name is cached,
         * and the file is not created, so it may not exist yet.
         */
        public String getOpenCityPath() {
            return new File(getFilesDir(), "open_city.json").getAbsolutePath();
        }

        public String getServiceAreaPath() {
            return new File(getFilesDir(), "service_area.json").getAbsolutePath();
        }

        public String getPoiHistoryPath() {
            return new File(getFilesDir(), "poi_history.json").getAbsolutePath();
        }

        /**
         * Unlike the three JSON files, this one has a .data extension.
         */
        public String getMapStylePath() {
            return new File(getFilesDir(), "style_map.data").getAbsolutePath();
        }
    }
}
