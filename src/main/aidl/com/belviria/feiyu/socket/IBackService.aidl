// Binder interface of VoiceService: screens hand it a pick-up receipt (AcceptServiceBean JSON) to print.
package com.belviria.feiyu.socket;

interface IBackService {
    void print(String json);
}
