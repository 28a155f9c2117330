/*
 * Builds OktaComponentViewModel instances for Dagger from fifteen providers. These cover the IdP
 * login model, PIN validation and PIN use cases, login, user conversion and switching, visit
 * recovery, password policy, database status, settings, the application and a coroutine
 * dispatcher. The constructor only stores the providers. get() resolves them and passes the
 * results to newInstance, which calls the view model's constructor. create is the static route for
 * obtaining a factory. newInstance can also be called directly when every dependency is already in
 * hand.
 */
package com.zenlano.android.pc2_ui.ui.idp.okta;

import com.zenlano.interfaces.IApplication;
import com.zenlano.interfaces.SettingsDataSource;
import com.zenlano.pc.business.loginidp.model.LoginIdpModel;
import com.zenlano.pc.business.presenters.login.PasswordPolicy;
import com.zenlano.pc.business.usecase.CheckDatabaseStatusUseCase;
import com.zenlano.pc.business.usecase.idp.ChangeAgentPinUseCase;
import com.zenlano.pc.business.usecase.idp.ConvertUserUseCase;
import com.zenlano.pc.business.usecase.idp.GetPinUseCase;
import com.zenlano.pc.business.usecase.idp.LoginUseCase;
import com.zenlano.pc.business.usecase.idp.PutPinUseCase;
import com.zenlano.pc.business.usecase.idp.RecoverVisitUseCase;
import com.zenlano.pc.business.usecase.idp.SwitchUserUseCase;
import com.zenlano.pc.business.usecase.idp.VisitRecoveryNeededUseCase;
import com.zenlano.pc.business.validation.PinValidator;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class OktaComponentViewModel_Factory implements Factory<OktaComponentViewModel> {
	/**
	 * The fifteen provider fields stay unresolved and map one-to-one, in this order, onto the
	 * parameters of newInstance and of the view model constructor. Adding a view model dependency
	 * therefore means adding a field here, a parameter to the constructor, create and newInstance,
	 * and a get() call in get().
	 */
	private final Provider<LoginIdpModel> idpModelProvider;

	private final Provider<PinValidator> pinValidatorProvider;

	private final Provider<GetPinUseCase> getPinUseCaseProvider;

	private final Provider<PutPinUseCase> putPinUseCaseProvider;

	private final Provider<LoginUseCase> loginUseCaseProvider;

	private final Provider<ConvertUserUseCase> convertUserUseCaseProvider;

	private final Provider<ChangeAgentPinUseCase> changeAgentPinUseCaseProvider;

	private final Provider<VisitRecoveryNeededUseCase> visitRecoveryNeededUseCaseProvider;

	private final Provider<RecoverVisitUseCase> recoverVisitUseCaseProvider;

	private final Provider<PasswordPolicy> passwordPolicyProvider;

	private final Provider<CheckDatabaseStatusUseCase> checkDatabaseStatusUseCaseProvider;

	private final Provider<SwitchUserUseCase> switchUserUseCaseProvider;

	private final Provider<SettingsDataSource> settingsDataSourceProvider;

	private final Provider<IApplication> applicationProvider;

	/**
	 * The dispatcher is supplied from outside like every other dependency. Which dispatcher the
	 * view model receives is decided by the component's binding, not by this class.
	 */
	private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

	/**
	 * Stores each provider without calling it, so creating the factory creates none of the fifteen
	 * dependencies. Null providers are not checked here and would surface only when get()
	 * dereferences them.
	 */
	public OktaComponentViewModel_Factory(Provider<LoginIdpModel> idpModelProvider, Provider<PinValidator> pinValidatorProvider, Provider<GetPinUseCase> getPinUseCaseProvider, Provider<PutPinUseCase> putPinUseCaseProvider, Provider<LoginUseCase> loginUseCaseProvider, Provider<ConvertUserUseCase> convertUserUseCaseProvider, Provider<ChangeAgentPinUseCase> changeAgentPinUseCaseProvider, Provider<VisitRecoveryNeededUseCase> visitRecoveryNeededUseCaseProvider, Provider<RecoverVisitUseCase> recoverVisitUseCaseProvider, Provider<PasswordPolicy> passwordPolicyProvider, Provider<CheckDatabaseStatusUseCase> checkDatabaseStatusUseCaseProvider, Provider<SwitchUserUseCase> switchUserUseCaseProvider, Provider<SettingsDataSource> settingsDataSourceProvider, Provider<IApplication> applicationProvider, Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
		this.idpModelProvider = idpModelProvider;
		this.pinValidatorProvider = pinValidatorProvider;
		this.getPinUseCaseProvider = getPinUseCaseProvider;
		this.putPinUseCaseProvider = putPinUseCaseProvider;
		this.loginUseCaseProvider = loginUseCaseProvider;
		this.convertUserUseCaseProvider = convertUserUseCaseProvider;
		this.changeAgentPinUseCaseProvider = changeAgentPinUseCaseProvider;
		this.visitRecoveryNeededUseCaseProvider = visitRecoveryNeededUseCaseProvider;
		this.recoverVisitUseCaseProvider = recoverVisitUseCaseProvider;
		this.passwordPolicyProvider = passwordPolicyProvider;
		this.checkDatabaseStatusUseCaseProvider = checkDatabaseStatusUseCaseProvider;
		this.switchUserUseCaseProvider = switchUserUseCaseProvider;
		this.settingsDataSourceProvider = settingsDataSourceProvider;
		this.applicationProvider = applicationProvider;
		this.coroutineDispatcherProvider = coroutineDispatcherProvider;
	}

	/**
	 * Resolves all fifteen providers on each call, left to right as Java evaluates arguments, then
	 * hands the results to newInstance. If one provider's get() throws, the providers after it are
	 * not called and no view model is built. Whether two calls share dependency instances depends
	 * on each binding's scope, not on this factory.
	 */
	@Override
	public OktaComponentViewModel get() {
		return newInstance(idpModelProvider.get(), pinValidatorProvider.get(), getPinUseCaseProvider.get(), putPinUseCaseProvider.get(), loginUseCaseProvider.get(), convertUserUseCaseProvider.get(), changeAgentPinUseCaseProvider.get(), visitRecoveryNeededUseCaseProvider.get(), recoverVisitUseCaseProvider.get(), passwordPolicyProvider.get(), checkDatabaseStatusUseCaseProvider.get(), switchUserUseCaseProvider.get(), settingsDataSourceProvider.get(), applicationProvider.get(), coroutineDispatcherProvider.get());
	}

	/**
	 * Static factory method the component calls. It adds nothing to the constructor and returns a
	 * new factory on every call.
	 */
	public static OktaComponentViewModel_Factory create(Provider<LoginIdpModel> idpModelProvider, Provider<PinValidator> pinValidatorProvider, Provider<GetPinUseCase> getPinUseCaseProvider, Provider<PutPinUseCase> putPinUseCaseProvider, Provider<LoginUseCase> loginUseCaseProvider, Provider<ConvertUserUseCase> convertUserUseCaseProvider, Provider<ChangeAgentPinUseCase> changeAgentPinUseCaseProvider, Provider<VisitRecoveryNeededUseCase> visitRecoveryNeededUseCaseProvider, Provider<RecoverVisitUseCase> recoverVisitUseCaseProvider, Provider<PasswordPolicy> passwordPolicyProvider, Provider<CheckDatabaseStatusUseCase> checkDatabaseStatusUseCaseProvider, Provider<SwitchUserUseCase> switchUserUseCaseProvider, Provider<SettingsDataSource> settingsDataSourceProvider, Provider<IApplication> applicationProvider, Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
		return new OktaComponentViewModel_Factory(idpModelProvider, pinValidatorProvider, getPinUseCaseProvider, putPinUseCaseProvider, loginUseCaseProvider, convertUserUseCaseProvider, changeAgentPinUseCaseProvider, visitRecoveryNeededUseCaseProvider, recoverVisitUseCaseProvider, passwordPolicyProvider, checkDatabaseStatusUseCaseProvider, switchUserUseCaseProvider, settingsDataSourceProvider, applicationProvider, coroutineDispatcherProvider);
	}

	/**
	 * Constructs the view model from dependencies that are already resolved, with no lookup or
	 * checks. Its argument order must stay in step with the OktaComponentViewModel constructor's
	 * parameter order.
	 */
	public static OktaComponentViewModel newInstance(LoginIdpModel idpModel, PinValidator pinValidator, GetPinUseCase getPinUseCase, PutPinUseCase putPinUseCase, LoginUseCase loginUseCase, ConvertUserUseCase convertUserUseCase, ChangeAgentPinUseCase changeAgentPinUseCase, VisitRecoveryNeededUseCase visitRecoveryNeededUseCase, RecoverVisitUseCase recoverVisitUseCase, PasswordPolicy passwordPolicy, CheckDatabaseStatusUseCase checkDatabaseStatusUseCase, SwitchUserUseCase switchUserUseCase, SettingsDataSource settingsDataSource, IApplication application, CoroutineDispatcher coroutineDispatcher) {
		return new OktaComponentViewModel(idpModel, pinValidator, getPinUseCase, putPinUseCase, loginUseCase, convertUserUseCase, changeAgentPinUseCase, visitRecoveryNeededUseCase, recoverVisitUseCase, passwordPolicy, checkDatabaseStatusUseCase, switchUserUseCase, settingsDataSource, application, coroutineDispatcher);
	}
}
