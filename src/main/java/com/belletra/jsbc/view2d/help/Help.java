package com.belletra.jsbc.view2d.help;

import com.belletra.jsbc.main.BaseActivity;

public class Help extends BaseActivity {
}
