package app.checklist.ui2
