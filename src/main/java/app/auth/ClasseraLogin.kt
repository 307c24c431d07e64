package app.auth

/** Names the Classera sign-in: its simple name is the "type" extra that the login screen gives WebviewActivity. */
class ClasseraLogin
