package app.ui.views;

import androidx.fragment.app.FragmentManager;

import dialogs.DatePickerHelper;
import dialogs.TimePickerHelper;

import app.settings.EditableSetting;

/**
 * Вспомогательный класс для показа диалогов выбора даты и времени,
 * а также автоматического сохранения выбранных значений через {@link EditableSetting}.
 */
public final class DateTimePickerHelper {

    private final FragmentManager fragmentManager;
    private final EditableSetting settings;

    /**
     * Создаёт помощник выбора даты и времени.
     *
     * @param aManager  FragmentManager активности или фрагмента,
     *                  необходим для показа диалогов
     * @param aSettings обработчик настроек, сохраняющий выбранные значения
     */
    public DateTimePickerHelper(final FragmentManager aManager, final EditableSetting aSettings) {
        this.fragmentManager = aManager;
        this.settings = aSettings;
    }

    /**
     * Сохранение даты, выбранной пользователем в диалоге.
     *
     * @param aMode  идентификатор поля
     * @param aYear  выбранный год
     * @param aMonth выбранный месяц (0–11 в API)
     * @param aDay   выбранный день
     */
    private void saveDate(final String aMode, final int aYear, final int aMonth, final int aDay) {
        // Passes the month through unchanged, because the +1 shift happens only in updateDate.
        updateDate(aMode, aYear, aMonth, aDay);
    }

    /**
     * Сохранение времени, выбранного пользователем в диалоге.
     *
     * @param aMode   идентификатор поля
     * @param aHour   выбранный час
     * @param aMinute выбранная минута
     */
    private void saveTime(final String aMode, final int aHour, final int aMinute) {
        updateTime(aMode, aHour, aMinute);
    }

    /**
     * Обновляет дату в настройках для соответствующего поля.
     *
     * @param aMode  идентификатор поля
     * @param aYear  год
     * @param aMonth месяц (0–11 в API, +1 при сохранении)
     * @param aDay   день месяца
     */
    private void updateDate(final String aMode, final int aYear, final int aMonth, final int aDay) {
        // The picker reports months 0–11, and settings store months 1–12. For example, March
        // arrives as 2 and is saved as 3.
        settings.setDateValues(aMode,aYear,aMonth+1,aDay);
    }

    /**
     * Обновляет время в настройках для соответствующего поля.
     *
     * @param aMode   идентификатор поля
     * @param aHour   час
     * @param aMinute минута
     */
    private void updateTime(final String aMode,final int aHour,final int aMinute) {
        settings.setTimeValues(aMode,aHour,aMinute);
    }

    /**
     * Показывает диалог выбора даты для режима {@code aMode}.
     * <p>
     * После выбора даты значение автоматически сохраняется
     * в модель при помощи {@link #saveDate(String, int, int, int)}.
     *
     * @param aMode идентификатор поля даты
     */
    public void showDatePicker(final String aMode) {
        final int[] date = settings.getValuesFor(aMode);
        // Settings hold year, month, day, hour and minute at indices 0–4, with a 1-based month.
        // The month is shifted back to 0-based for the picker.
        DatePickerHelper.showDatePicker(fragmentManager, (Y,M,D) -> saveDate(aMode,Y,M,D), date[0], date[1]-1,date[2]);
    }

    /**
     * Показывает диалог выбора времени для режима {@code aMode}.
     * <p>
     * После выбора времени значение автоматически сохраняется
     * в модель при помощи {@link #saveTime(String, int, int)}.
     *
     * @param aMode идентификатор поля времени
     */
    public void showTimePicker(final String aMode) {
        final int[] date = settings.getValuesFor(aMode);
        // Indices 3 and 4 hold the hour and minute of the same stored value.
        TimePickerHelper.showTimePicker(fragmentManager, (H,M)-> saveTime(aMode,H,M), date[3],date[4]);
    }
}
