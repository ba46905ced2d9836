package heb.apps.tomerdevora.settings;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Wraps the "MEMORY" preferences file, opened with mode 0 (private). Every setter uses commit(),
 * so a read right after a write returns the new value.
 */
public class MemorySettings {
        private static final String KEY_FONT = "textFont";
        private static final String KEY_ALIGN_TEXT = "alignText";
        /**
         * This key string is what is stored on the device. Renaming it drops saved night-mode
         * values.
         */
        private static final String KEY_NIGTH_MODE = "nigth";
        private static final String KEY_TEXT_SIZE = "textSize";
        private SharedPreferences sp;

        public MemorySettings(Context context) {
                sp = context.getSharedPreferences("MEMORY", Context.MODE_PRIVATE);
        }

        /**
         * מגדיר פונט בזיכרון
         *
         * @param fontName
         */
        public void setFont(String fontName) {
                sp.edit().putString(KEY_FONT, fontName).commit();
        }

        /**
         * מחזיר את הפונט מהזיכרון
         *
         * @return
         */
        public String getFont() {

                // This default must also be an entry in SettingsActivity.fonts and a file under
                // fonts/, since ShowTextActivity loads it directly.
                return sp.getString(KEY_FONT, "freesanssubset");
        }

        /**
         * מגדיר הגדרות יישור טקסט בזיכרון
         * @param isAlignedOn
         */
        public void setSaveAlignText(boolean isAlignedOn) {
                sp.edit().putBoolean(KEY_ALIGN_TEXT, isAlignedOn).commit();
        }

        /**
         * מחזיר את הגדרות יישור טקסט מהזיכרון
         * @return
         */
        public boolean getSaveAlignText() {
                return sp.getBoolean(KEY_ALIGN_TEXT, false);
        }
        /**
         * מגדיר הגדרות מצב ניגת בזיכרון
         * @param isNigthOn
         */
        public void setSaveNigthMode(boolean isNigthOn) {
                sp.edit().putBoolean(KEY_NIGTH_MODE, isNigthOn).commit();
        }

        /**
         * מחזיר את הגדרות מצב ניגת מהזיכרון
         * @return
         */
        public boolean getSaveNigthMode() {
                return sp.getBoolean(KEY_NIGTH_MODE, false);
        }

        /**
         * מגדיר הגדרות גודל טקסט בזיכרון
         * @param size
         */
        public void setTextSize(int size) {
                sp.edit().putInt(KEY_TEXT_SIZE, size).commit();
        }
        /**
         * מחזיר את הגדרות גודל טקסט מהזיכרון
         * @return
         */
        public int getTextSize() {
                // The default 18 is one of SettingsActivity.sizesInt. A stored size outside that
                // list gets no label in settings.
                return sp.getInt(KEY_TEXT_SIZE, 18);
        }

}
