/*
 * Loads the saved difficulty and rest time into the form when the screen opens. saveSettings
 * writes them back only when the rest time field is not empty, and then closes the screen.
 */
package com.melmemex.womanfitness;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.example.data.SavingData;

/**
 * Difficulty and rest time in seconds, shown as saved and stored through SavingData.
 */
public class SettingsActivity extends Activity {

	private RadioGroup radioDifficulty;
	private EditText editRestTime;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings);

		radioDifficulty = findViewById(R.id.radioDifficulty);
		editRestTime = findViewById(R.id.editRestTime);

		// The stored value is the radio button's view id, not a level number. check() selects that
		// button directly, and with nothing saved it falls back to radio_easy.
		radioDifficulty.check(SavingData.getDifficulty());
		editRestTime.setText(String.valueOf(SavingData.getRestTime()));
	}

	public void saveSettings(View view)
	{
		String restTime = editRestTime.getText().toString();
		// The field is checked before either value is written. An empty field therefore saves
		// neither the difficulty nor the rest time, and the screen stays open.
		if (restTime.isEmpty())
		{
			Toast.makeText(this, R.string.enter_rest_time, Toast.LENGTH_SHORT).show();
			return;
		}
		SavingData.setDifficulty(radioDifficulty.getCheckedRadioButtonId());
		SavingData.setRestTime(Integer.parseInt(restTime));
		finish();
	}
}
