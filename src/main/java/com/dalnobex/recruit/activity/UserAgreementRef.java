/*
 * Holds a reference to a UserAgreement activity and nothing else.
 */
package com.dalnobex.recruit.activity;

class UserAgreementRef
{
    final UserAgreement agreement;

    UserAgreementRef(UserAgreement useragreement)
    {
        agreement = useragreement;
    }
}
