package com.lornetix.ui.dialog

class PermissionGuidelinesDialog : ConfirmDialog("为保证接单，请开启定位、后台运行等权限")
