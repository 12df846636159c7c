/*
 * Accepts any well-formed e-mail address with no password and no check against a real account,
 * unlike Google or Facebook sign-in, which authenticate the user before answering.
 */
package standin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the Google and Facebook sign-in screens, whose services are not here: it asks for
 * the account's e-mail and answers with it in EXTRA_ACCOUNT; going back answers cancelled.
 */
public class SignInScreen extends Activity {

    public static final String EXTRA_PROVIDER = "provider";
    public static final String EXTRA_ACCOUNT = "account";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setText("Sign in with " + getIntent().getStringExtra(EXTRA_PROVIDER));
        final EditText email = new EditText(this);
        email.setHint("E-mail");
        Button signIn = new Button(this);
        signIn.setText("Sign in");
        signIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String account = email.getText().toString().trim();
                if (Patterns.EMAIL_ADDRESS.matcher(account).matches()) {
                    setResult(RESULT_OK, new Intent().putExtra(EXTRA_ACCOUNT, account));
                    finish();
                } else {
                    email.setError("Enter an e-mail address");
                }
            }
        });
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(title);
        layout.addView(email);
        layout.addView(signIn);
        setContentView(layout);
    }
}
