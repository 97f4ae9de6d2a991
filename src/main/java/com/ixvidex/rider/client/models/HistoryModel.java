package com.ixvidex.rider.client.models;

import java.util.Date;

/**
 * A ride document of the paged history, filled by DocumentSnapshot.toObject.
 */
public class HistoryModel {

    private String domicilioCalleNombre;
    private Date fechaHoraCreado;

    public String getDomicilioCalleNombre() {
        return domicilioCalleNombre;
    }

    public Date getFechaHoraCreado() {
        return fechaHoraCreado;
    }
}
