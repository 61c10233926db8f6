package ru.ixmevia.lineyka;

import app.ui2.BaseFragment;
import app.ui2.BaseFragment.ListAction;
import app.ui2.BindingFragment;
import app.ui2.CountersFragment;
import app.ui2.PageAdapter;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import app.base.BaseActivity;

import com.google.android.gms.common.AccountPicker;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;

import java.io.File;
import java.util.List;

import app.ads2.AdmobBannerAds;
import app.ads2.AdmobShowOnLoadState;
import app.alarm.AlarmScheduler;
import app.async.AsyncExecutor;
import app.billing.ProductIds;
import app.billing.PurchaseStore;
import callbacks.FabCallbacks;
import widget.config.BaseWidgetConfigActivity;
import ui.binding.InputBaseBinding2;
import ui.binding.TextEntryBinding;
import app.db2.PrefDatabase;
import app.db2.PrefQuery;
import dialogs.BackupRestoreMessages;
import dialogs.ConfirmDialogFragment;
import app.fab.FabController;
import app.launcher.ResultLauncher;
import app.launcher.UriPicker;
import app.logging.Logger;
import app.notify.NotifyHelper;
import app.prefs.GeneralPrefs;
import restore.RestorePurchaseTask;
import ru.ixmevia.lineyka.prefactivity.PreferencesActivityPermissions;
import sdk.AdsSdk;
import settings.MessageSettings;
import app.version.VersionChecker;
import billing2.BillingStatus;
import app.task.CheckPermissionTask;
import app.task.CheckUrlTask;
import app.task.LoadBooleanTask;
import app.toast.AppActionBar;
import app.db.DbUpdater;
import app.util2.DateTimeUtils;
import app.util2.EmailUtils;
import app.util2.FileUtils;
import util.PermissionChecker;
import app.util2.ResourceUtils;
import app.util2.SnackbarHelper;
import app.util2.TabLayoutUtils;
import app.util2.WebsiteUtils;
import app.widget2.AppWidget;
import app.widget2.ListHolder;

/**
 * Главное активити приложения с пейджером, вкладками и FAB.
 */
public class MainActivity extends BaseActivity
		implements View.OnClickListener, BaseFragment.OnFragmentInteractionListener, FabCallbacks {

	/** Пейджер. */
	private ViewPager2 pager;
	/** Адаптер страниц ViewPager2. */
	private PageAdapter pagerAdapter;
	/** View для отображения информационных сообщений. */
	public SnackbarHelper messageHelper;
	/** Хэлпер для покупок. */
	private PurchaseStore adsHelper;
	/** Баннер в нижней части экрана. */
	private AdmobBannerAds bannerAds;
	/** Логгер. */
	private Logger logger;
	/** Основной Floating Action Button. */
	private FloatingActionButton mainFab;
	/** Дополнительный Floating Action Button (меню). */
	private FloatingActionButton subFab;
	/** Выбор файла для копии БД. */
	private UriPicker documentPicker;
	/** Запуск политики конфиденциальности. */
	private ResultLauncher privacyLauncher;
	/** Запуск выбора аккаунта. */
	private ResultLauncher accountLauncher;
	/** Запуск выбора файла резервной копии. */
	private ResultLauncher fileLauncher;
	/** Запуск настроек виджета. */
	public ResultLauncher widgetLauncher;

	/**
	 * Показ сообщения после восстановления БД.
	 */
	static void onRestoreDone(final MainActivity activity) {
		activity.showRestoreDoneDialog();
	}

	/**
	 * Обработка полученной активации промо-версии - выставляем и показываем результат.
	 */
	static void onRestoreSucceeded(final MainActivity activity) {
		activity.activatePromo();
	}

	/**
	 * Инициализация.
	 */
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppActionBar.showTitleWithLogo(this, R.string.app_name_actionbar, R.drawable.logo_actionbar);
		setContentView(R.layout.activity_main);
		initLaunchers();
		logger = Logger.getInstance();
		final GeneralPrefs prefs = GeneralPrefs.getInstance();
		// Хелпер сообщений
		messageHelper =
			new SnackbarHelper(this, R.id.coordinatorlayout, prefs.getBaseColor(this), snackbarCallback, R.id.layout_admob);
		setupPager(prefs);
		// Floating buttons
		initFabs();
		// Разные сообщения
		checkPrivacyPolicy();
		loadPendingWarnings();
		bannerAds = new AdmobBannerAds(this);
	}

	/**
	 * Загрузка настроечной активити.
	 */
	private void startWidgetConfig(final AppWidget entry) {
		if (entry == null) {
			return;
		}
		final Intent configIntent = entry.createPreferencesIntent();
		if (configIntent == null) {
			return;
		}
		// The widget id travels in the "wid" extra. If the entry has no settings intent, nothing
		// is launched.
		configIntent.putExtra("wid", entry.getWidgetId());
		widgetLauncher.launch(configIntent);
	}

	/**
	 * Показ сообщения после восстановления.
	 */
	private void showRestoreDoneDialog() {
		new BackupRestoreMessages(this).showAfterBackupRestore();
	}

	/**
	 * Обновление данных в списках.
	 */
	public void updateFragments(final ListAction mode, AppWidget entry, final int wid) {
		// Only fragments that are currently attached and derive from BaseFragment are notified.
		// Counter pages get list updates, and settings pages react only to SAVE_PREFRENCES. Other
		// fragments in the manager are skipped.
		for (Fragment f : getSupportFragmentManager().getFragments()) {
			if ((f != null) && f.isAdded() && (f instanceof BaseFragment)) {
				if (f instanceof CountersFragment) {
					// The page's data value is read from the fragment arguments before the switch
					// because the insert branch depends on it. Fragments without arguments fall
					// back to -1.
					final int data = (f.getArguments() != null) ? f.getArguments().getInt("PAGE_DATA") : -1;
					final CountersFragment fragment = (CountersFragment)f;
					// The widget entry is looked up by id only when the caller passed none and a
					// non-zero id is known. A full list reload needs no entry, so the lookup is
					// skipped for UPDATE_LIST_VIEW. Calls from onAction and notifyFragmentsMode
					// always pass wid 0, so they never trigger a lookup, and a null entry reaches
					// the counter fragment as is.
					if ((mode != ListAction.UPDATE_LIST_VIEW) && (entry == null) && (wid != 0)) {
						entry = AppWidget.findById(this, wid);
					}
					logger.log("mode = " + mode + " wid = " + wid + " data = " + entry, "updateFragments");
					switch (mode) {
						case UPDATE_LIST_VIEW:
							fragment.loadCounters();
							break;
						case REMOVE_ITEM_LIST_VIEW:
							fragment.removeCounter(entry);
							break;
						case UPDATE_ITEM_LIST_VIEW:
							fragment.updateCounter(entry);
							break;
						case INSERT_ITEM_LIST_VIEW:
							// A new counter is added only on the page whose arguments carry
							// PAGE_DATA equal to 1. A fragment without arguments gets -1 and is
							// left unchanged, so only that one list grows when a widget is
							// created.
							if (data == 1) {
								fragment.addCounter(entry);
							}
							break;
						default:
							break;
					}
				}
				else if (f instanceof BindingFragment) {
					final BindingFragment fragment = (BindingFragment)f;
					if (mode == ListAction.SAVE_PREFRENCES) {
						fragment.saveSettings();
					}
				}
			}
		}
	}

	//region Floating Action Buttons

	/**
	 * Смена иконки для FAB при смене страницы.
	 */
	public void updateFabIcon() {
		final String message = getResources().getString(R.string.menuFAB);
		mainFab.setContentDescription(message);
		mainFab.setImageResource(R.drawable.fabs_group);
		mainFab.show();
	}

	/**
	 * Обновление или кнопки, или меню для FAB при смене страницы.
	 */
	@Override
	public void updateFab() {
		final int mode = getCurrentPageMode();
		// -1 means the page type could not be determined, and the FAB is then left in whatever
		// state it has. Type 1 (counters) shows the menu FAB, and every other type hides it.
		if (mode == -1) return;
		if (mode == 1) {
			updateFabIcon();
		} else {
			hideFab();
		}
	}

	/**
	 * Возвращает true, если открыто (видимо) меню FAB.
	 */
	public boolean isFabMenuOpen() {
		// The menu counts as open when fab_1 is visible. fab_1 and fab_2 are animated together, so
		// one of them is enough to tell the state.
		return subFab.getVisibility() == View.VISIBLE;
	}

	/**
	 * Установка/снятие видимости и обновление анимации для FAB.
	 */
	public void setFabMenuVisible(final boolean visible) {
		FabController.attach(this, R.id.fab_1).animate(visible);
		FabController.attach(this, R.id.fab_2).animate(visible);
		updateFabAnimation();
	}

	/**
	 * Обновление анимации для FAB.
	 */
	private void updateFabAnimation() {
		final Animation anim_fab_show = AnimationUtils.loadAnimation(this, R.anim.fab_press_down);
		final Animation anim_fab_hide = AnimationUtils.loadAnimation(this, R.anim.fab_press_up);
		if (isFabMenuOpen()) {
			// The pressed-down animation plays when the menu is closed, and the release animation
			// when it is open. The check runs after both sub-buttons have been animated.
			mainFab.setAnimation(anim_fab_hide);
		} else {
			mainFab.setAnimation(anim_fab_show);
		}
	}

	/**
	 * Скрываем FAB.
	 */
	@Override
	public void hideFab() {
		mainFab.hide();
		mainFab.setAnimation(null);
		hideFabMenu();
	}

	/**
	 * Показываем меню FAB, если скрыто, и наоборот.
	 */
	private void toggleFabMenu() {
		setFabMenuVisible(!isFabMenuOpen());
	}

	/**
	 * Скрываем меню FAB.
	 */
	private void hideFabMenu() {
		if (isFabMenuOpen()) {
			setFabMenuVisible(false);
		}
	}

	/**
	 * Обработчик клика на кнопке FAB.
	 */
	private void onFabClick() {
		final int mode = getCurrentPageMode();
		// Only the counters page (type 1) has a FAB menu. On other page types a click does
		// nothing.
		if (mode == -1) return;
		if (mode == 1) {
			toggleFabMenu();
		}
	}

	//endregion

	//region Menu

	/**
	 * Переключение рекламы.
	 */
	private void toggleAds() {
		// If the promo version is already active, this item resets the purchase, marks the
		// show-on-load ad as shown, and tells the user to restart. Otherwise it starts restoring
		// the purchase by choosing an account.
		if (getAdsHelper().isPromoPurchased()) {
			// Промо уже активировано - сбрасываем покупку
			getAdsHelper().clearAll();
			AdmobShowOnLoadState.getInstance(this).setCounters(DateTimeUtils.getNowFullParts());
			showDonateDialog();
		} else {
			showRestoreModeDialog();
		}
	}

	/**
	 * Отображение диалога для проверки кода покупки.
	 */
	private void showBuyCodeDialog(final String save_id_buycode) {
		final TextEntryBinding binding = (TextEntryBinding)androidx.databinding.DataBindingUtil
			.inflate(getLayoutInflater(), R.layout.dialog_buycode, null, false);
		// Поле ввода получает фокус
		binding.input.requestFocus();
		// Вывод дополнительных данных
		binding.label.setText(save_id_buycode);
		// Вывод диалога
		ConfirmDialogFragment
			.newListenerDialog((dialog, which) ->
				restorePurchaseByCode(save_id_buycode, binding, dialog, which))
			.setTitle(getResources().getString(R.string.dlg_restore_purchase_title))
			.setMessage(getResources().getString(R.string.dlg_buycode_edit_msg))
			.setPositiveText(getResources().getString(R.string.btn_next))
			.setCustomView(binding.getRoot())
			.show(getSupportFragmentManager(), "DLG_RESTORE_PURCHASE_BUYCODE");
	}

	/**
	 * Отображение диалога для ввода аккаунта.
	 */
	private void showAccountInputDialog(final int modeRestore) {
		// Создание диалога
		final InputBaseBinding2 binding = (InputBaseBinding2)androidx.databinding.DataBindingUtil
			.inflate(getLayoutInflater(), R.layout.dialog_edit, null, false);
		// Поле ввода получает фокус
		binding.input.requestFocus();
		// Вывод диалога
		ConfirmDialogFragment
			.newListenerDialog((dialog, which) ->
				applyAccountInput(modeRestore, binding, dialog, which))
			.setTitle(getResources().getString(R.string.dlg_restore_purchase_title))
			.setMessage(getResources().getString(R.string.dlg_input_account_msg))
			.setNeutralText(getResources().getString(R.string.btn_next))
			.setCustomView(binding.getRoot())
			.showFor(this, "DLG_INPUT_ACCOUNT");
	}

	/**
	 * Отображение диалога выбора режима восстановления покупки.
	 */
	private void showRestoreModeDialog() {
		ConfirmDialogFragment
			.newListenerDialog((dialog, which) ->
				launchAccountFlow(dialog, which))
			.setTitle(getResources().getString(R.string.dialogModeRestorePurchase))
			.setItems(getResources().getStringArray(R.array.dialogModeRestorePurchase_List))
			.showFor(this, "DLG_MODE_RESTORE_PURCHASE");
	}

	/**
	 * Диалог после получения промо-версии через покупку.
	 */
	private void showPromoDialog() {
		new BackupRestoreMessages(this).showPurchaseSuccess();
	}

	/**
	 * Сброс даты проверки и повторная проверка предупреждений.
	 */
	private void recheckDeveloperMessages() {
		MessageSettings.getInstance().setLastCheckDate(null);
		loadPendingWarnings();
	}

	/**
	 * Активация промо-версии (после восстановления покупки).
	 */
	private void activatePromo() {
		final String id_promo = ProductIds.idOf(ProductIds.Product.PROMO);
		// Promo activation is stored locally under the promo product id, and the success dialog is
		// shown after that.
		getAdsHelper().setPurchased(id_promo, true);
		showPromoDialog();
	}

	//endregion

	//region Backup Save

	/**
	 * Запускает создание файла с копией БД.
	 */
	private void startBackupSave() {
		final String new_name =
			String.format("%s%s%s", getResources().getString(R.string.prefixFileNameBackup), DateTimeUtils
				.getTimestampString(), ".sqlite3");
		// The backup file name is the localized prefix, then a timestamp, then ".sqlite3". Request
		// code 7301 routes the result to exportBackup.
		FileUtils.launchCreateDocument(fileLauncher, 7301, new_name, null, "application/*");
	}

	//endregion

	//region Backup Restore

	/**
	 * Запрашивает Backup-файл
	 */
	private void pickBackupFile() {
		final Intent fileIntent = new Intent(Intent.ACTION_GET_CONTENT);
		fileIntent.setType("application/*");
		fileLauncher.launchWithRequestCode(7302, fileIntent);
	}

	/**
	 * Подтверждение восстановления БД.
	 */
	private void confirmRestore() {
		ConfirmDialogFragment
			.newNegativeDialog(restoreConfirmListener)
			.setTitle(getResources().getString(R.string.warning))
			.setMessage(getResources().getString(R.string.dialogBackupRestore))
			.setPositiveText(getResources().getString(R.string.yes))
			.setNegativeText(getResources().getString(R.string.no))
			.showFor(this, "DLG_BACKUP_RESTORE");
	}

	/**
	 * Проверка флагов разрешений и обновления версии.
	 */
	private void checkStartupDialogs() {
		// Проверка флага и если установлен - откроется параметры с установкой разрешения
		checkPermissionIfNeeded();
		// Проверка флага и если установлен - откроется параметры с версией
		checkVersionUpdate();
	}

	//endregion

	//region Rate

	/**
	 * Отправка письма разработчику.
	 */
	private void sendFeedback() {
		final String statusText = BillingStatus.describeStatus(this);
		// "Название приложения" + строка состояния
		final String subject = String.format("%s %s", getResources().getString(R.string.app_name), statusText);
		// Подключаем файл лога и файл stack trace, если они есть
		final String logcat = FileUtils.getLogFilePath(this);
		File logfile = new File(logcat);
		// Only files that exist are attached. The missing ones are passed to the email helper as
		// null.
		if (logfile.exists()) {
			logger.attachFile(logcat);
		}
		else {
			logfile = null;
		}
		// Stack trace
		final String stack= FileUtils.getStackTraceFilePath(this);
		File stackfile = new File(stack);
		if (stackfile.exists()) {
			logger.attachFile(stack);
		}
		else {
			stackfile = null;
		}
		EmailUtils.sendEmailWithAttachments(this, "support@app.example", subject, logfile, stackfile);
	}

	/**
	 * Отображение диалога с информацией о перезапуске приложения.
	 */
	private void showDonateDialog() {
		new BackupRestoreMessages(this).showRestartApp();
	}

	//endregion

	//region Permission

	/**
	 * Проверка флага показа разрешений.
	 */
	private void checkPermissionIfNeeded() {
		final VersionChecker preferences = new DbUpdater(this);
		// Проверяем, что установлен флаг запуска настроек с разрешением
		if (preferences.isPermissionFlagSet()) {
			// Сбрасываем флаг и вызываем настройки с разрешениями
			preferences.clearFlag("flag_show_permission");
			openPermissions();
		}
	}

	/**
	 * Вызов списка доступных разрешений
	 */
	private void openPermissions() {
		final Intent intent = new Intent(this, PreferencesActivityPermissions.class);
		startActivity(intent);
		overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
	}

	//endregion

	//region Privace Policy

	/**
	 * Вызов политики конфиденциальности
	 */
	private void openPrivacyPolicy() {
		final Intent intent = new Intent(this, PrivacyPolicyActivity.class);
		startActivity(intent);
		overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
	}

	/**
	 * Проверка политики конфиденциальности.
	 * Открываем ее, если установлен флаг.
	 */
	private void checkPrivacyPolicy() {
		final DbUpdater preferences = new DbUpdater(this);
		// Если флаг установлен, вызывается политика конфиденциальности, иначе
		// вызываются диалоги обновления и разрешений.
		if (preferences.isPrivacyPolicyFlagSet()) {
			final Intent policyIntent = new Intent(getApplicationContext(), PrivacyPolicyActivity.class);
			if (policyIntent.resolveActivity(getPackageManager()) != null) {
				privacyLauncher.launch(policyIntent);
			}
		} else {
			checkStartupDialogs();
		}
	}

	//endregion

	//region Version

	/**
	 * Вызов списка изменений в версиях
	 */
	private void openVersion() {
		final Intent intent = new Intent(this, VersionActivity.class);
		startActivity(intent);
		overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
	}

	/**
	 * Чтение обновления версии и обработка.
	 */
	private void checkVersionUpdate() {
		final VersionChecker preferences = new DbUpdater(this);
		// Проверяем, что установлен флаг обновления версии
		if (preferences.isUpdateFlagSet()) {
			// Сбрасываем флаг и вызываем окно с версией
			preferences.clearFlag("flag_upd_version");
			openVersion();
		}
	}

	//endregion

	//region License

	/**
	 * Вызов списка лицензий для APK
	 */
	private void openLicense() {
		final Intent intent = new Intent(this, LicenseActivity.class);
		startActivity(intent);
		overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
	}

	//endregion

	//region Actions

	/**
	 * Обработчик нажатий кнопок панели действий.
	 */
	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		final int id = item.getItemId();
		if (id == R.id.menuExit) {
			// Settings fragments are refreshed and saved before closing, so changes made on the
			// settings page are not lost when the activity closes.
			notifyFragmentsMode(ListAction.SAVE_PREFRENCES);
			closeActivity();
		} else if (id == R.id.menuHelp) {
			showHelp(null);
		}
		else if (id == R.id.menuSendDeveloper) {
			sendFeedback();
		}
		else if (id == R.id.menuPermission) {
			openPermissions();
		}
		else if (id == R.id.menuPrivacyPolicy) {
			openPrivacyPolicy();
		}
		else if (id == R.id.menuLicense) {
			openLicense();
		}
		else if (id == R.id.menuVersion) {
			openVersion();
		}
		else if (id == R.id.menuDisableAds) {
			toggleAds();
		}
		else if (id == R.id.menuDebugMsg) {
			recheckDeveloperMessages();
		}
		else if (id == R.id.menuCopyDB) {
			startDatabaseCopy();
		}
		else if (id == R.id.menuBackup) {
			showBackupDialog();
		}
		else if (id == R.id.menuCheckingWhenNeedSetAlarms) {
			AlarmScheduler.checkAlarmsAsync(this);
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Формируем состав действий
	 */
	@Override
	public boolean onPrepareOptionsMenu(final Menu menu) {
		if (menu == null) {
			return true;
		}
		final MenuItem menuHelp = menu.findItem(R.id.menuHelp);
		menuHelp.setVisible(true);
		menuHelp.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		final MenuItem menuExit = menu.findItem(R.id.menuExit);
		menuExit.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		final int mode = getCurrentPageMode();
		// Type 2 pages are the settings pages, where the exit button saves, so it gets the save
		// icon. notifyFragmentsMode(SAVE_PREFRENCES) in onOptionsItemSelected carries out that
		// save before the activity is closed.
		if (mode > -1) {
			switch (mode) {
				case 2:
					menuExit.setIcon(R.drawable.icon_save_color_on_bg);
					break;
				default:
					menuExit.setIcon(R.drawable.icon_exit_color_on_bg);
					break;
			}
		}
		// Once a purchase is recorded, the ads toggle is hidden. The debug and database copy items
		// are always hidden, so their handlers are reachable only if some other code shows those
		// items.
		if (getAdsHelper().isPurchased()) {
			menu.findItem(R.id.menuDisableAds).setVisible(false);
		}
		menu.findItem(R.id.menuDebugMsg).setVisible(false);
		menu.findItem(R.id.menuCopyDB).setVisible(false);
		return super.onPrepareOptionsMenu(menu);
	}

	/**
	 * Создание меню с кнопками.
	 */
	@Override
	public boolean onCreateOptionsMenu(final Menu menu) {
		getMenuInflater().inflate(R.menu.menu_main_activity, menu);
		return super.onCreateOptionsMenu(menu);
	}

	//endregion

	//region Activity Events

	/**
	 * Подключение всех кнопок.
	 */
	@Override
	public void onClick(final View view) {
		final int id = view.getId();
		if (id == R.id.fab){ onFabClick();}
		else if (id == R.id.fab_1){ toggleFabMenu(); refreshCounters(); }
		else if (id == R.id.fab_2){ toggleFabMenu(); showAddWidgetDialog(); }
	}

	/**
	 * Состояние не сохраняется.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		// НЕ вызываем родительский
	}

	/**
	 * Вызывается при уничтожении.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		pagerAdapter = null;
		if (pager != null) {
			// The page callback is unregistered, so the pager no longer calls into a destroyed
			// activity. The banner is destroyed explicitly and the purchase helper is dropped;
			// getAdsHelper creates a new one on demand.
			pager.unregisterOnPageChangeCallback(pageChangeListener);
			pager = null;
		}
		adsHelper = null;
		if (bannerAds != null) {
			bannerAds.destroy();
			bannerAds = null;
		}
	}

	/**
	 * Обновляет настроечные фрагменты при возобновлении.
	 */
	@Override
	protected void onResumeFragments() {
		super.onResumeFragments();
		// Settings pages are rebound when the activity resumes, so values changed in other
		// screens, such as the widget configuration, show up.
		refreshSettingsFragments();
	}

	/**
	 * Обновить настройки в настроечных фрагментах.
	 */
	private void refreshSettingsFragments() {
		for (Fragment f : getSupportFragmentManager().getFragments()) {
			if ((f != null) && f.isAdded() && (f instanceof BaseFragment)) {
				if (((BaseFragment)f).getPageType() == 2) {
					final BindingFragment fragment = (BindingFragment)f;
					fragment.notifyBindingChanged();
				}
			}
		}
	}

	/**
	 * Завершение работы с SDK рекламы.
	 */
	@Override
	protected void onStop() {
		super.onStop();
		// The ads SDK is shut down on every stop, not only on destroy.
		shutdownSdk();
	}

	//endregion

	//region Widgets

	/**
	 * Выбор виджета.
	 */
	private void showAddWidgetDialog() {
		final String[] items = new String[] {
			getResources().getString(R.string.itemDialogSelectAddWidget_1x1),
			getResources().getString(R.string.itemDialogSelectAddWidget_1x2),
			getResources().getString(R.string.itemDialogSelectAddWidget_4x1),
		};
		ConfirmDialogFragment
			.newListenerDialog(widgetChoiceListener)
			.setTitle(getResources().getString(R.string.dialogSelectAddWidget))
			.setItems(items)
			.showFor(this, "DLG_SELECTADDWIDGET");
	}

	/**
	 * Обновление списков счётчиков.
	 */
	private void refreshCounters() {
		for (Fragment f : getSupportFragmentManager().getFragments()) {
			if ((f != null) && f.isAdded() && (f instanceof BaseFragment)) {
				if (((BaseFragment)f).getPageType() == 1) {
					final CountersFragment fragment = (CountersFragment)f;
					fragment.loadCounters();
				}
			}
		}
	}

	//endregion

	//region  Overrides

	/**
	 * Завершение работы с SDK рекламы.
	 */
	private void shutdownSdk() {
		AdsSdk.shutdown(getApplicationContext());
	}

	/**
	 * Обработчик выбора размера добавляемого виджета.
	 */
	private final DialogInterface.OnClickListener widgetChoiceListener = (dialog, which) -> applyWidgetChoice(dialog, which);

	/**
	 * Создание файла с копией базы данных.
	 */
	private void startDatabaseCopy() {
		final String dbFileName = PrefDatabase.getDefaultDatabaseName();
		documentPicker.launch(dbFileName);
	}

	/**
	 * Показ диалога с выбором.
	 */
	private void showBackupDialog() {
		final String[] items = new String[] {
			getResources().getString(R.string.menuBackupSave),
			getResources().getString(R.string.menuBackupRestore)
		};
		ConfirmDialogFragment
			.newListenerDialog(backupChoiceListener)
			.setTitle(getResources().getString(R.string.menuBackup))
			.setItems(items)
			.showFor(this, "DLG_BACKUP");
	}

	/**
	 * Скрытие и обновление FAB при показе и скрытии сообщений.
	 */
	Snackbar.Callback snackbarCallback = new Snackbar.Callback() {

		@Override
		public void onDismissed(final Snackbar snackbar, final int event) {
			updateFab();
		}

		@Override
		public void onShown(final Snackbar snackbar) {
			// The FAB is hidden while a snackbar is on screen and restored for the current page
			// once the snackbar is dismissed.
			hideFab();
		}
	};

	private final DialogInterface.OnClickListener backupChoiceListener = (dialog, which) -> onBackupChoice(dialog, which);

	private final LoadBooleanTask.Callback backupSaveCallback = new LoadBooleanTask.Callback() {

		/**
		 * Инициализация сообщения.
		 */
		@Override
		public void onTaskStarted() {
			messageHelper.showIndefinite(getResources().getString(R.string.dialogBackupResultSaveRun));
		}

		/**
		 * Отображение результата.
		 */
		@Override
		public void onTaskFinished(final Boolean result) {
			if (result) {
				messageHelper.showLongWithDuration(getResources()
					.getString(R.string.dialogBackupResultSaveSuccess), R.color.colorAllright);
			} else {
				onTaskFailed();
			}
		}

		/**
		 * Обработка ошибок.
		 */
		@Override
		public void onTaskFailed() {
			messageHelper
				.showLongWithDuration(getResources().getString(R.string.dialogBackupResultSaveError),
					R.color.colorWarning);
		}
	};

	/**
	 * Подтверждение восстановления БД: "да" - выбор файла, "нет" - отмена.
	 */
	private final DialogInterface.OnClickListener restoreConfirmListener = (dialog, which) -> onBackupRestoreConfirm(dialog, which);

	private final CheckPermissionTask.Callback backupRestoreCallback = new CheckPermissionTask.Callback() {

		/**
		 * Инициализация сообщения.
		 */
		@Override
		public void onTaskStarted() {
			messageHelper.showIndefinite(getResources().getString(R.string.dialogBackupResultRestoreRun));
		}

		/**
		 * Отображение результата.
		 */
		@Override
		public void onTaskFinished(final ListHolder result) {
			// After a restore that changed data, the alarms of the returned items are cancelled
			// before the after-restore dialog is shown. An unchanged result is reported as an
			// error.
			if (result.isChanged()) {
				messageHelper.showLongWithDuration(getResources()
					.getString(R.string.dialogBackupResultRestoreSuccess), R.color.colorAllright);
				AlarmScheduler.cancelAlarms(result.getItems());
				onRestoreDone(MainActivity.this);
			} else {
				onTaskFailed();
			}
		}

		/**
		 * Обработка ошибок.
		 */
		@Override
		public void onTaskFailed() {
			messageHelper
				.showLongWithDuration(getResources().getString(R.string.dialogBackupResultRestoreError),
					R.color.colorWarning);
		}
	};

	/** Слушатель для отслеживания выбора вкладки пейджера. */
	private final ViewPager2.OnPageChangeCallback pageChangeListener = new ViewPager2.OnPageChangeCallback() {
		@Override
		public void onPageSelected(final int position) {
			invalidateOptionsMenu();
			updateFab();
		}
	};

	/**
	 * Обратный вызов после восстановления покупки.
	 */
	private final RestorePurchaseTask.RestoreListener restoreCallback = new RestorePurchaseTask.RestoreListener() {

		@Override
		public void onResult(final Boolean value) {
			if (value) {
				// Активируем промо-версию
				onRestoreSucceeded(MainActivity.this);
			} else {
				onFailure();
			}
		}

		@Override
		public void onFailure() {
			// Покупка не найдена
			messageHelper.showLongWithDuration(getResources().getString(R.string.restore_purchase_error),
				R.color.colorWarning);
		}
	};

	/**
	 * Создание таба с заголовком.
	 */
	private void setupTab(final com.google.android.material.tabs.TabLayout.Tab tab, final int position) {
		tab.setText(pagerAdapter.getPageTitle(position));
	}

	/**
	 * Выбор: сохранение или восстановление резервной копии.
	 */
	private void onBackupChoice(final DialogInterface dialog, final int which) {
		switch (which) {
			case 0:
				startBackupSave();
				break;
			case 1:
				confirmRestore();
				break;
		}
		overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
	}

	/**
	 * "Подтверждение восстановления базы".
	 */
	private void onBackupRestoreConfirm(final DialogInterface dialog, final int which) {
		switch (which) {
			// Only "yes" goes on to file selection.
			case DialogInterface.BUTTON_POSITIVE:
				pickBackupFile();
				break;
			case DialogInterface.BUTTON_NEGATIVE:
				dialog.dismiss();
				break;
		}
	}

	/**
	 * Запуск настроек виджета выбранного размера.
	 */
	private void applyWidgetChoice(final DialogInterface dialog, final int position) {
		AppWidget currentEntry;
		switch (position) {
			case 0:
				currentEntry = AppWidget.createFor(this, "widget_preferences_1x1");
				break;
			case 1:
				currentEntry = AppWidget.createFor(this, "widget_preferences_1x2");
				break;
			default:
				currentEntry = AppWidget.createFor(this, "widget_preferences_4x1");
				break;
		}
		startWidgetConfig(currentEntry);
		overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
	}

	/**
	 * Запуск выбора аккаунта.
	 */
	private void launchAccountFlow(final DialogInterface dialog, final int modeRestore) {
		launchAccountPicker(modeRestore);
	}

	/**
	 * "Сохранение покупки введеным пользователем кодом из диалога".
	 */
	private void restorePurchaseByCode(final String save_id_buycode, final TextEntryBinding binding1, final DialogInterface dialog,
		final int which) {
		// The code is sent as typed, even when it is empty, and the check decides whether it is
		// valid.
		final String code = binding1.input.getText().toString();
		checkPurchase(save_id_buycode, code);
	}

	/**
	 * "Выбор полученного аккаунта".
	 */
	private void applyAccountInput(final int modeRestore, final InputBaseBinding2 binding, final DialogInterface dialog,
		final int which) {
		final String account = binding.input.getText().toString();
		onRestoreMode(modeRestore, account);
	}

	/**
	 * Обработка уведомления об обновлении.
	 */
	@Override
	public void onAction(final ListAction mode, final AppWidget data) {
		updateFragments(mode, data, 0);
	}

	/**
	 * Обновление фрагментов без конкретного виджета.
	 */
	public void notifyFragmentsMode(final ListAction mode) {
		updateFragments(mode, null, 0);
	}

	//endregion

	//region Button List

	/**
	 * Вызов окна помощи из состояния по умолчанию или кнопки помощи.
	 *
	 * @param title якорь на странице помощи.
	 */
	public void showHelp(final String title) {
		final StringBuilder url = new StringBuilder();
		// An explicit anchor wins. Otherwise the anchor is chosen from the page type, and with no
		// known type the help site opens without an anchor.
		if (!TextUtils.isEmpty(title)) {
			url.append(String.format("#%s", title));
		}
		else {
			final int mode = getCurrentPageMode();
			if (mode > -1) {
				switch (mode) {
					case 1:
						url.append("#main_activity_counters");
						break;
					case 2:
						url.append("#main_activity_settings");
						break;
					default:
						break;
				}
			}
		}
		WebsiteUtils.openSitePage(this, url.toString());
	}

	/**
	 * Возвращаем текущий режим из пейджера.
	 */
	private int getCurrentPageMode() {
		final PageAdapter adapter = getPagerAdapter();
		// Returns 0 when there is no pager or adapter, for example after onDestroy. Callers treat
		// only -1 as "skip" and 1 and 2 as real page types, so 0 falls through to their default
		// branches: the FAB is hidden and the exit icon is used.
		if (adapter == null) return 0;
		return adapter.getPageType(pager.getCurrentItem());
	}

	/**
	 * Копируем БД из текущей к новой.
	 *
	 * @param newFileUri Uri для файла.
	 */
	private void copyBackupFile(final Uri newFileUri) {
		if (newFileUri == null) {
			return;
		}
		// If the source database path cannot be turned into a Uri, the copy is skipped. Success is
		// reported, but failure gives no message.
		final Uri sourceFileUri = FileUtils.getFileUri(PrefDatabase.getDatabasePath(this));
		if (sourceFileUri == null) {
			return;
		}
		if (FileUtils.copyFile(this, sourceFileUri, newFileUri)) {
			messageHelper.showLong(getResources().getString(R.string.copydsuccessfully));
		}
	}

	/**
	 * Проверка покупки.
	 */
	private void checkPurchase(final String save_id_buycode, final String secret_code) {
		// The background purchase check runs only when the permission is granted. Without it the
		// request is dropped with no message.
		if (PermissionChecker.hasPostPermission(this)) {
			// Проверка покупки выполняется в фоне
			final AsyncExecutor exec = new AsyncExecutor();
			exec.execute(new RestorePurchaseTask(this, restoreCallback, save_id_buycode, secret_code));
		}
	}

	/**
	 * Mode 0 checks the purchase by the account alone. Mode 1 first asks for a purchase code tied
	 * to that account. Any other mode, including -1 from an intent that lacks the extra, is
	 * ignored.
	 */
	private void onRestoreMode(final int mode, final String value) {
		switch (mode) {
			case 0:
				checkPurchase(value, null);
				break;
			case 1:
				// Пользователю требуется указать код покупки.
				showBuyCodeDialog(value);
				break;
		}
	}

	/**
	 * Выбор аккаунта; если выбор недоступен - ручной ввод аккаунта.
	 */
	private void launchAccountPicker(final int modeRestore) {
		final AccountPicker.AccountChooserOptions accountPickerOptions = new AccountPicker.AccountChooserOptions.Builder()
			.setAlwaysShowAccountPicker(true)
			.setTitleOverrideText(getResources().getString(R.string.SelectAccount))
			.build();
		final Intent intent = AccountPicker.newChooseAccountIntent(accountPickerOptions);
		intent.putExtra("MODE_RESTORE_PURCHASE", modeRestore);
		// If no activity can handle the account chooser intent, the user types the account by
		// hand. The restore mode goes along in both paths.
		if (intent.resolveActivity(getPackageManager()) != null) {
			accountLauncher.launch(intent);
		}
		else {
			showAccountInputDialog(modeRestore);
		}
	}

	//endregion

	//region Helpers

	/**
	 * Получение адаптера пейджера.
	 *
	 * @return адаптер пейджера, если он установлен.
	 */
	private PageAdapter getPagerAdapter() {
		if (pager == null) {
			return null;
		}
		if (pager.getAdapter() == null) {
			return null;
		}
		return (pager.getAdapter() instanceof PageAdapter) ? ((PageAdapter)pager.getAdapter()) : null;
	}

	/**
	 * Загрузка хэлпера покупок.
	 */
	private PurchaseStore getAdsHelper() {
		if (adsHelper == null) {
			adsHelper = new PurchaseStore(this);
		}
		return adsHelper;
	}

	/**
	 * Передаёт полученные предупреждения, если они есть.
	 */
	private void showWarnings(final List warnings) {
		// The developer notification is posted only when at least one warning is present. An empty
		// list produces nothing.
		if (warnings.size() > 0) {
			NotifyHelper.postDeveloperMessages(this, warnings);
		}
	}

	/**
	 * Настройка пейджера и вкладок.
	 */
	private void setupPager(final GeneralPrefs prefs) {
		// Пейджер и адаптер для страниц
		pager = findViewById(R.id.pager);
		// The offscreen limit keeps one neighbouring page alive. This means a counters fragment
		// and a settings fragment can both be attached, and updates are sent to both.
		pager.setOffscreenPageLimit(1);
		pagerAdapter = new PageAdapter(this);
		pager.setAdapter(pagerAdapter);
		// Слушатель переключения между страницами
		pager.registerOnPageChangeCallback(pageChangeListener);
		pager.setBackgroundColor(ResourceUtils.getColorOrDefault(this, R.color.colorBackground));
		// Контрол вкладок
		final TabLayout tabLayout = findViewById(R.id.tabs);
		// Инициализация цветов
		final int onBackgroundColor = prefs.getOnBackgroundColor(this);
		final int onBaseColor = prefs.getOnBaseColor(this);
		TabLayoutUtils.setupTabs(pager, tabLayout,
			// Цвета для вкладок
			prefs.getBaseColor(this), onBaseColor, onBackgroundColor,
			0,
			// Drawable с картинкой индикатора
			R.drawable.tab_indicator
		);
		// The mediator is attached after the adapter is set, so the tabs take their titles from
		// the adapter pages.
		new com.google.android.material.tabs.TabLayoutMediator(tabLayout, pager, (tab, position) -> setupTab(tab, position)).attach();
		// Применение стилей для табов
		TabLayoutUtils.styleTabs(this, tabLayout, onBaseColor, onBackgroundColor, null);
	}

	/**
	 * Инициализация кнопок FAB.
	 */
	private void initFabs() {
		mainFab = findViewById(R.id.fab);
		// The main FAB starts invisible. Selecting a page and updateFab decide whether it is
		// shown.
		mainFab.setVisibility(View.INVISIBLE);
		mainFab.setOnClickListener(this);
		subFab = findViewById(R.id.fab_1);
		subFab.setOnClickListener(this);
		final FloatingActionButton fab2 = findViewById(R.id.fab_2);
		fab2.setOnClickListener(this);
	}

	private void exportBackup(final Uri newFileUri) {
		if (newFileUri == null) {
			return;
		}
		// Формируем задание на запись копии БД
		final AsyncExecutor exec = new AsyncExecutor();
		exec.execute(new LoadBooleanTask(MainActivity.this, backupSaveCallback, newFileUri));
	}

	private void restoreBackup(final Uri newFileUri) {
		if (newFileUri == null) {
			return;
		}
		// Получение текущего списка данных
		final PrefQuery qry = new PrefQuery(getApplicationContext());
		// The current widget records are read before the restore starts and are handed to the
		// task. This lets it report which items exist after the restore, and their alarms are then
		// cancelled in the callback.
		final List<AppWidget> currentRecordList = qry.execute();
		logger.log("list.size = " + currentRecordList.size(), "backupRestore");
		// Формируем задание на восстановление копии БД
		final AsyncExecutor exec = new AsyncExecutor();
		exec.execute(new CheckPermissionTask(getApplicationContext(), backupRestoreCallback, newFileUri, currentRecordList));
	}

	/**
	 * Загрузка предупреждений.
	 */
	private void loadPendingWarnings() {
		// Warnings are loaded at most once a day: the check is due when the stored date is not
		// today. recheckDeveloperMessages clears the date, so the check runs again.
		if (!MessageSettings.getInstance().isCheckDue()) {
			return;
		}
		if (PermissionChecker.hasPostPermission(this)) {
			// Проверяем наличие предупреждений в фоне
			final AsyncExecutor exec = new AsyncExecutor();
			exec.execute(new CheckUrlTask(MainActivity.this, list -> showWarnings(list)));
		}
	}

	private void initLaunchers() {
		// Файл копии БД
		documentPicker = new UriPicker(this, "application/*");
		documentPicker.setListener(uri -> copyBackupFile(uri));
		// Политика конфиденциальности
		privacyLauncher = new ResultLauncher(this);
		privacyLauncher.setCancelListener(() -> checkStartupDialogs());
		// Аккаунт
		accountLauncher = new ResultLauncher(this);
		accountLauncher.setResultListener((code, intent) -> onAccountResult(code, intent));
		// Резервная копия БД
		fileLauncher = new ResultLauncher(this);
		fileLauncher.setResultListener((code, intent) -> onFileResult(code, intent));
		// Настройки и добавление виджета
		widgetLauncher = new ResultLauncher(this);
		widgetLauncher.setResultListener((code, intent) -> onWidgetResult(code, intent));
	}

	private void onWidgetResult(int code, Intent intent) {
		// The widget settings screen reports whether it created a widget or edited one through the
		// "requestCode" extra: 100 means a new widget was added, so the counter list gets an
		// insert; any other value, including a missing extra (-1), is treated as an edit of an
		// existing entry. The entry itself is not passed here; updateFragments looks it up by the
		// widget id.
		final ListAction mode = (intent.getIntExtra("requestCode", -1) == 100) ? ListAction.INSERT_ITEM_LIST_VIEW : ListAction.UPDATE_ITEM_LIST_VIEW;
		final int wid = BaseWidgetConfigActivity.getWidgetIdFromIntent(intent);
		updateFragments(mode, null, wid);
	}

	private void onFileResult(int code, Intent intent) {
		// The request codes here must match the ones used to launch: 7302 is restoring from a
		// chosen file and 7301 is saving to a newly created document. Other codes are ignored.
		switch (code) {
			case 7302:
				restoreBackup(intent.getData());
				break;
			case 7301:
				exportBackup(intent.getData());
				break;
		}
	}

	private void onAccountResult(int code, Intent intent) {
		// Чтение режима и адреса аккаунта
		int modeRestore = intent.getIntExtra("MODE_RESTORE_PURCHASE", -1);
		final String account = intent.getStringExtra("authAccount");
		onRestoreMode(modeRestore, account);
	}

	//endregion
}
