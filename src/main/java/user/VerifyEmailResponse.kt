package user

/**
 * Body of PUT /api/v1/users/{email_confirmation_token}/verify_email. Failures arrive as HTTP
 * errors (the call throws), so callers only need the call to complete.
 */
class VerifyEmailResponse
