/*
 * Sends phone and password through LoginViewModel. On success it stores the returned token and
 * user id in Caches before closing, so the screen that opened login resumes logged in.
 */
package com.lornetix.ui.activity

import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.lepin.common.state.ResultState
import com.lornetix.R
import com.lornetix.util.Caches
import com.lornetix.viewmodel.LoginViewModel

/** Logs in with phone and password and keeps the token and user id. */
class LoginActivity : AppCompatActivity() {
    private val viewModel: LoginViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        findViewById<Button>(R.id.btn_login).setOnClickListener {
            // Both fields are sent exactly as typed, without trimming or checks.
            viewModel.login(findViewById<EditText>(R.id.et_phone).text.toString(), findViewById<EditText>(R.id.et_password).text.toString())
        }
        viewModel.loginInfo.observe(this) {
            // States other than success and error are ignored.
            when (it) {
                is ResultState.Success -> {
                    // Later requests and the push socket read this saved token through Caches.
                    Caches.accessToken = it.data.accessToken
                    Caches.userId = it.data.userId
                    finish()
                }
                is ResultState.Error -> Toast.makeText(this, it.error.errorMsg, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
